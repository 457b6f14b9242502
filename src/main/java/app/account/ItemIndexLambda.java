/*
 * Takes a number, reads that position of items and returns null; an index outside the list makes
 * List.get throw.
 */
package app.account;

import java.util.List;

public final class ItemIndexLambda extends r5.k_2 implements q5.k_2 {
    public final int index;
    public final List items;
    public ItemIndexLambda(int idx, List e) {
        super(1);
        index = idx;
        items = e;
    }
    @Override
    public final Object h(Object num) {
        items.get(((Number) num).intValue());
        return null;
    }
}
