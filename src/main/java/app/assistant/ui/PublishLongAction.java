package app.assistant.ui;

import app.assistant.SavedSession;

/** Passes the session's id to the selection callback. */
public final class PublishLongAction implements l5.a_2 {
    public final int kind;
    public final l5.k_2 onSelect;
    public final SavedSession holder;

    public PublishLongAction(l5.k_2 onSelect, SavedSession holder, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.holder = holder;
    }

    /**
     * Every kind does the same thing. holder.id is read when b() runs, not at construction, and
     * passed on even if null.
     */
    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                Long l = this.holder.id;
                this.onSelect.i(l);
                return X4.u_2.a;
            case 1:
                Long l2 = this.holder.id;
                this.onSelect.i(l2);
                return X4.u_2.a;
            case 2:
                Long l3 = this.holder.id;
                this.onSelect.i(l3);
                return X4.u_2.a;
            default:
                Long l4 = this.holder.id;
                this.onSelect.i(l4);
                return X4.u_2.a;
        }
    }
}
