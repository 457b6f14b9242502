package components;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Invented name for LazyListScope.items(list)'s per-index lambdas (foundation's LazyDsl inline expansion): kind 1 is
 * the content type of the item at an index, which items(list) leaves at its default (null).
 */
public final class ListLambdas implements Function1 {
    public final int kind;
    public final List list;

    public ListLambdas(int kind, List list) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public Object invoke(Object index) {
        if (kind != 1) throw new IllegalStateException("kind " + kind);
        list.get(((Number) index).intValue());
        return null;
    }
}
