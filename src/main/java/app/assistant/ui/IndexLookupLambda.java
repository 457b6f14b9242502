/*
 * Callback that takes a numeric index and reads the element at that position of the given list,
 * discarding the element. Every kind value runs the same lookup.
 */
package app.assistant.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class IndexLookupLambda extends Lambda implements Function1 {
    public final int kind;
    public final List items;

    public IndexLookupLambda(int i, List list) {
        super(1);
        this.kind = i;
        this.items = list;
    }

    // Looks the index up (failing for an index out of range) and always returns null.
    @Override
    public Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument must be a Number, or the cast throws; intValue truncates, so 2.9
                // reads index 2.
                int index = ((Number) obj).intValue();
                items.get(index);
                return null;
            case 1:
                int index2 = ((Number) obj).intValue();
                items.get(index2);
                return null;
            default:
                int index3 = ((Number) obj).intValue();
                items.get(index3);
                return null;
        }
    }
}
