package app.assistant.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The key of a lazy list's entry by its index (LazyListScope.items(list, key) spelled out): kind 1 hands the entry at
 * that index to the key selector.
 */
public final class ListKeyLambda implements Function1 {
    public final Function1 keySelector;
    public final int kind;
    public final List items;

    public ListKeyLambda(Function1 keySelector, int kind, List items) {
        this.keySelector = keySelector;
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke(Object index) {
        return this.keySelector.invoke(this.items.get(((Number) index).intValue()));
    }
}
