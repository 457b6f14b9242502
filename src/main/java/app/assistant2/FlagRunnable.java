/*
 * Applies a boolean flag to one of three kinds of target object, picked by the kind code. Kind 0
 * marks or clears a speech pause on a VoiceWakeController and resumes listening when a recorded
 * pause ends. Kind 1 writes the flag into field j0 of an r.s_2 object. Any other kind toggles
 * field a of an x.c_2 object and, on a change, either submits deferred work or fails a pending
 * completer.
 */
package app.assistant2;

public final class FlagRunnable implements Runnable {
    public final int kind;
    public final boolean target;
    public final Object targetObj;

    public FlagRunnable(int i, Object obj, boolean z) {
        this.kind = i;
        this.targetObj = obj;
        this.target = z;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                VoiceWakeController controller = (VoiceWakeController) this.targetObj;
                // A destroyed controller is left untouched. True only records the pause, and false
                // resumes listening only if a pause was recorded, so a stray false does nothing.
                if (!controller.isDestroyed) {
                    if (this.target) {
                        controller.pausedForSpeech = true;
                    } else if (controller.pausedForSpeech) {
                        controller.pausedForSpeech = false;
                        controller.resumeListening();
                    }
                }
                return;
            }
            case 1:
                r.s_2 camera = (r.s_2) this.targetObj;
                camera.j0 = this.target;
                // G(false) runs only when the flag is true and m0 equals 2. Every other
                // combination just stores the flag.
                if (this.target) {
                    int i = camera.m0;
                    if (i == 2) {
                        camera.G(false);
                        return;
                    }
                    return;
                }
                return;
            default:
                x.c_2 control = (x.c_2) this.targetObj;
                boolean active = this.target;
                // A call that repeats the current value is ignored, so the steps below run only
                // when the value changes.
                if (control.a != active) {
                    control.a = active;
                    if (active) {
                        // Deferred work, marked by b, is submitted to owner.b and b is cleared, so
                        // it is submitted only once.
                        if (control.b) {
                            r.k_2 owner = control.c;
                            r.g_2 task = new r.g_2(owner, 1);
                            owner.b.execute(task);
                            control.b = false;
                        }
                    } else {
                        // On deactivation, a pending completer in g is failed with an exception
                        // and then set to null, so it is failed at most once.
                        z1.h_2 completer = control.g;
                        if (completer != null) {
                            completer.b(new A.r_2("The camera control has became inactive."));
                            control.g = null;
                        }
                    }
                }
                return;
        }
    }
}
