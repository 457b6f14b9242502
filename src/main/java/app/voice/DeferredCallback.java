/*
 * Function0 callback for a WakeWordSession. With flush 0 it posts a DeferredAction of kind 2
 * (beep, then finish) to the session's handler; any other flush finishes the session directly.
 */
package app.voice;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredCallback
implements Function0 {
    public final int flush;
    public final WakeWordSession flushWatchdog;

    public DeferredCallback(WakeWordSession wakeWordSession, int n) {
        this.flush = n;
        this.flushWatchdog = wakeWordSession;
    }

    @Override
    public final Object invoke() {
        switch (this.flush) {
            default: {
                this.flushWatchdog.finish();
                return Unit.INSTANCE;
            }
            case 0: 
        }
        WakeWordSession wakeWordSession = this.flushWatchdog;
        // Posting moves the beep and the finish onto the handler's thread instead of running them
        // inside this callback.
        wakeWordSession.handler.post(new DeferredAction(wakeWordSession, 2));
        return Unit.INSTANCE;
    }
}
