package app.assistant.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The content type of a lazy list's entry by its index (LazyListScope.items(list) without a contentType): the entry is
 * looked up (an index outside the list throws) and the type is null, one type for all entries.
 */
public final class ListContentTypeLambda implements Function1 {
    public final int kind;
    public final List items;

    public ListContentTypeLambda(int kind, List items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke(Object index) {
        this.items.get(((Number) index).intValue());
        return null;
    }
}
