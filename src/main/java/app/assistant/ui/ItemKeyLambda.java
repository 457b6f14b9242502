package app.assistant.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** LazyListScope.items(list, key)'s per-index key (foundation's LazyDsl inline expansion): kind 2 is key(list[index]). */
public final class ItemKeyLambda implements Function1 {
    public final Function1 key;
    public final int kind;
    public final List list;

    public ItemKeyLambda(Function1 key, int kind, List list) {
        this.key = key;
        this.kind = kind;
        this.list = list;
    }

    @Override
    public final Object invoke(Object index) {
        if (kind != 2) throw new IllegalStateException("kind " + kind);
        return key.invoke(list.get(((Number) index).intValue()));
    }
}
