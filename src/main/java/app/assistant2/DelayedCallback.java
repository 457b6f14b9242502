/*
 * Wraps an Action as a Runnable so it can be posted to a Handler; VoiceWakeController posts one
 * 250 ms after speech ends.
 */
package app.assistant2;

import app.functions.Action;

public final class DelayedCallback implements Runnable {
    public final int kind;
    public final Action action;

    public DelayedCallback(Action action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void run() {
        // Every kind value, including unknown ones, invokes the wrapped action exactly once.
        switch (this.kind) {
            case 0:
                this.action.invoke();
                return;
            case 1:
                this.action.invoke();
                return;
            default:
                this.action.invoke();
        }
    }
}
