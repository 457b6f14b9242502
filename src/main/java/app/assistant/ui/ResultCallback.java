package app.assistant.ui;

import app.history.ChatSession;

// Passes the session id to the listener.
public final class ResultCallback implements l5.a_2 {
    public final int kind;
    public final l5.k_2 listener;
    public final ChatSession holder;

    public ResultCallback(final l5.k_2 listener, final ChatSession holder, final int kind) {
        this.kind = kind;
        this.listener = listener;
        this.holder = holder;
    }

    @Override
    public final Object b() {
        switch (kind) {
            case 0: {
                // The id is read from holder when invoked, not when constructed, and may be null.
                // Both kinds pass it the same way.
                final Long id3 = holder.id;
                this.listener.i(id3);
                return X4.u_2.a;
            }
            default: {
                final Long id4 = holder.id;
                this.listener.i(id4);
                return X4.u_2.a;
            }
        }
    }
}
