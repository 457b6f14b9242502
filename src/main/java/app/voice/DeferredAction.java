/*
 * Runnable whose flush code picks a step of a WakeWordSession: 0 restarts listening for the wake
 * word, 2 beeps and then finishes, and 1 or any other code finishes at once.
 */
package app.voice;

public final class DeferredAction
implements Runnable {
    public final int flush;
    public final WakeWordSession flushWatchdog;

    public DeferredAction(WakeWordSession wakeWordSession, int n) {
        this.flush = n;
        this.flushWatchdog = wakeWordSession;
    }

    @Override
    public final void run() {
        switch (this.flush) {
            default: {
                this.flushWatchdog.finish();
                return;
            }
            case 1: {
                this.flushWatchdog.finish();
                return;
            }
            case 2: {
                WakeWordSession wakeWordSession = this.flushWatchdog;
                // A stopped session is left alone, so no beep sounds and finish is not called
                // again here.
                if (wakeWordSession.stopped) return;
                wakeWordSession.playBeep();
                wakeWordSession.finish();
                return;
            }
            case 0: 
        }
        // Case 0 falls through to here, and listening restarts only while the session is not
        // stopped.
        WakeWordSession wakeWordSession = this.flushWatchdog;
        if (wakeWordSession.stopped) return;
        String string = wakeWordSession.wakeWord;
        wakeWordSession.session.startListening(string);
    }
}
