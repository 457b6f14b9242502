/*
 * Applies one boolean to a target chosen by kind when run as a Runnable. Kind 0 stores it as the
 * activity's uiFlag, kind 1 stores it on an r.w controller and may call I(false), and the default
 * kind toggles a camera control's active state, registering a follow-up on activation and failing
 * a pending completer on deactivation.
 */
package app.bridge;

import com.elraro.assistant.MechSimulatorActivity;

import app.callbacks.CallbackLambda;

public final class FlagApplier implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public FlagApplier(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((MechSimulatorActivity) this.target).uiFlag = Boolean.valueOf(this.flag);
                return;
            case 1:
                r.w controller = (r.w) this.target;
                boolean value = this.flag;
                controller.q0 = value;
                // Only a true value while v0 equals 4 triggers I(false); a false value is just
                // stored.
                if (value && controller.v0 == 4) {
                    controller.I(false);
                    return;
                }
                return;
            default:
                x.c_2 camera2CameraControlImpl = (x.c_2) this.target;
                boolean active = this.flag;
                // Repeating the current value does nothing, so the side effects below run once per
                // actual change.
                if (camera2CameraControlImpl.a != active) {
                    camera2CameraControlImpl.a = active;
                    if (active) {
                        // The follow-up is registered only while b is set, and clearing b
                        // afterwards keeps a later reactivation from registering it again.
                        if (camera2CameraControlImpl.b) {
                            D.k_2.d(x5.E_2.v(new m4.a_2(2, camera2CameraControlImpl.c)))
                                    .a(new CallbackLambda(29, camera2CameraControlImpl), camera2CameraControlImpl.d);
                            camera2CameraControlImpl.b = false;
                            return;
                        }
                        return;
                    }
                    A.y_2 t = new A.y_2("The camera control has became inactive.");
                    D1.h_2 completer = camera2CameraControlImpl.g;
                    // The pending completer receives the exception and the field is cleared so it
                    // is not completed a second time.
                    if (completer != null) {
                        completer.b(t);
                        camera2CameraControlImpl.g = null;
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
