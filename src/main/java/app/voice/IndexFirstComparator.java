/*
 * Orders file plan entries so that index.html comes first and all others compare equal. A stable
 * sort therefore keeps their plan order, so css, index, js becomes index, css, js.
 */
package app.voice;

import java.util.Comparator;
import java.util.Objects;

public final class IndexFirstComparator implements Comparator {
    @Override
    public final int compare(Object object, Object object2) {
        return Integer.compare(!Objects.equals(((FileEntry) object).path, "index.html") ? 1 : 0, !Objects.equals(((FileEntry) object2).path, "index.html") ? 1 : 0);
    }
}
