package app.collections;

import java.util.Arrays;
import java.util.List;

/** listOf(vararg elements) as CharacterDrawer calls it under an invented name. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return Arrays.asList(elements);
    }
}
