/*
 * Zero-argument callback bound to one listener and one SavedSession, meant to be invoked later,
 * for example from a click, without arguments.
 */
package app.assistant.ui;

import app.assistant.SavedSession;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Passes the session id to the listener.
public final class ResultCallback implements Function0<Object> {
    public final int kind;
    public final Function1 listener;
    public final SavedSession holder;

    public ResultCallback(final Function1 listener, final SavedSession holder, final int kind) {
        this.kind = kind;
        this.listener = listener;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        // Both branches run the same code, so kind has no effect. The id is read from holder at
        // invocation time, and a null id is passed on as null.
        switch (kind) {
            case 0: {
                final Long id3 = holder.id;
                this.listener.invoke(id3);
                return Unit.INSTANCE;
            }
            default: {
                final Long id4 = holder.id;
                this.listener.invoke(id4);
                return Unit.INSTANCE;
            }
        }
    }
}
