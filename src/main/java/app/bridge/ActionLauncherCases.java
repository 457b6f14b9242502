// Kind 0 of ActionLauncher (its constructor and its case) moved here unchanged, out of the build: nothing in the tree
// calls that constructor (BuildScreenKt constructs kind 1), and it needs classes outside the build (d.h_2, s0.Y_2, s0.Z_2,
// app.voice.UsbPermissionHelper/MenuOption/FlashMode, app.bridge.FirmwareFlashJob).
package app.bridge;

import app.voice.FlashMode;
import app.voice.MenuOption;
import app.voice.UsbPermissionHelper;

final class ActionLauncherCases {
    /**
     * Stores the ten captured values for kind 0, which b reads back by casting: the counter state
     * is kept in context, the USB helper in extraState and the secondary state in extraState2.
     * Each argument must therefore have the type that b casts its field to.
     */
    ActionLauncherCases(d.h_2 fileLauncher, CoroutineScope scope, MutableState codeState, boolean arabic, MutableState statusState, MutableState targetState, MutableState busyState, s0.Y_2 counterState, UsbPermissionHelper usbPermissionHelper, s0.Z_2 secondaryState) {
        this.kind = 0;
        this.owner = fileLauncher;
        this.scope = scope;
        this.codeState = codeState;
        this.arabic = arabic;
        this.statusState = statusState;
        this.targetState = targetState;
        this.busyState = busyState;
        this.context = counterState;
        this.extraState = usbPermissionHelper;
        this.extraState2 = secondaryState;
    }

    final java.lang.Object b(int kind) {
        switch (kind) {
            case 0: {
                // The compiled binary. Null means nothing has been compiled yet, so b only writes
                // the "Compile the code first" status and returns.
                byte[] binary = (byte[]) this.codeState.getValue();
                boolean arabic = this.arabic;
                MutableState status = this.statusState;
                if (binary == null) {
                    status.setValue(arabic ? "ترجم الكود أولاً" : "Compile the code first");
                } else {
                    MutableState target = this.targetState;
                    // A UF2 target is not flashed over USB here. The status asks the user to pick
                    // the RPI-RP2 drive, and the file name "firmware.uf2" is passed to the owner.
                    if (((MenuOption) target.getValue()).mode.flashMode == FlashMode.UF2) {
                        status.setValue(arabic ? "اختر قرص RPI-RP2 واضغط حفظ" : "Pick the RPI-RP2 drive and tap Save");
                        ((d.h_2) this.owner).a("firmware.uf2");
                    } else {
                        MutableState busy = this.busyState;
                        // Busy is set and the counter reset to 0 before the job is launched, and
                        // FirmwareFlashJob gets the binary together with the busy, status, target
                        // and counter states.
                        busy.setValue(java.lang.Boolean.TRUE);
                        s0.Y_2 counterState = (s0.Y_2) this.context;
                        app.bridge.AssistantKt.setCounterState(counterState, 0);
                        UsbPermissionHelper usbPermissionHelper = (UsbPermissionHelper) this.extraState;
                        s0.Z_2 secondaryState = (s0.Z_2) this.extraState2;
                        // The trailing 3 is the default-argument mask of launch: context and start
                        // keep their defaults.
                        BuildersKt.launch$default(this.scope, null, new app.bridge.FirmwareFlashJob(usbPermissionHelper, binary, target, secondaryState, status, counterState, busy, null), 3);
                    }
                }
                return Unit.INSTANCE;
            }
        }
        // Any kind but 0 yields null.
        return null;
    }
}
