/*
 * Wraps a selection callback and a SavedSession into a no-argument action that, when run, passes
 * the session's id to the callback. The kind picks one of four branches, and all four do the same
 * thing.
 */
package app.assistant.ui;

import app.assistant.SavedSession;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Passes the session's id to the selection callback. */
public final class PublishLongAction implements Function0 {
    public final int kind;
    public final Function1 onSelect;
    public final SavedSession holder;

    public PublishLongAction(Function1 onSelect, SavedSession holder, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The id is read when the action runs, not when it is built, so the callback sees
                // the value the session holds at that moment.
                Long l = this.holder.id;
                this.onSelect.invoke(l);
                return Unit.INSTANCE;
            case 1:
                Long l2 = this.holder.id;
                this.onSelect.invoke(l2);
                return Unit.INSTANCE;
            case 2:
                Long l3 = this.holder.id;
                this.onSelect.invoke(l3);
                return Unit.INSTANCE;
            default:
                Long l4 = this.holder.id;
                this.onSelect.invoke(l4);
                return Unit.INSTANCE;
        }
    }
}
