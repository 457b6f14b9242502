package app.bridge;

import android.content.Context;

import apk.editor.AppLoader;
import app.voice.FlashMode;
import app.voice.MenuOption;
import app.voice.UsbPermissionHelper;

/**
 * Click handler: kind 0 flashes or copies the compiled binary, kind 1 launches AppLoader.
 */
public final class ActionLauncher implements q5.a_2 {
    public final int kind;
    public final java.lang.Object owner;
    public final M6.u_2 scope;
    public final java.lang.Object context;
    public final boolean arabic;
    public final s0.U_2 codeState;
    public final s0.U_2 statusState;
    public final s0.U_2 targetState;
    public final s0.U_2 busyState;
    public final java.lang.Object extraState;
    public final s0.U_2 extraState2;

    public ActionLauncher(d.h_2 fileLauncher, M6.u_2 scope, s0.U_2 codeState, boolean arabic, s0.U_2 statusState, s0.U_2 targetState, s0.U_2 busyState, s0.Y_2 counterState, UsbPermissionHelper usbPermissionHelper, s0.Z_2 secondaryState) {
        this.kind = 0;
        this.owner = fileLauncher;
        this.scope = scope;
        this.codeState = codeState;
        this.arabic = arabic;
        this.statusState = statusState;
        this.targetState = targetState;
        this.busyState = busyState;
        // For kind 0 this field holds the counter state, not a Context.
        this.context = counterState;
        this.extraState = usbPermissionHelper;
        this.extraState2 = secondaryState;
    }

    public ActionLauncher(app.bridge.AppListing appListing, M6.u_2 scope, Context context, boolean arabic, s0.U_2 codeState, s0.U_2 statusState, s0.U_2 targetState, s0.U_2 busyState, s0.U_2 firstExtra, s0.U_2 secondExtra) {
        this.kind = 1;
        this.owner = appListing;
        this.scope = scope;
        this.context = context;
        this.arabic = arabic;
        this.codeState = codeState;
        this.statusState = statusState;
        this.targetState = targetState;
        this.busyState = busyState;
        this.extraState = firstExtra;
        this.extraState2 = secondExtra;
    }

    @Override // q5.a_2
    public final java.lang.Object b() {
        switch (this.kind) {
            case 0: {
                byte[] binary = (byte[]) this.codeState.getValue();
                boolean arabic = this.arabic;
                s0.U_2 status = this.statusState;
                // A null binary means nothing has been compiled yet, so only the status text
                // changes.
                if (binary == null) {
                    status.setValue(arabic ? "ترجم الكود أولاً" : "Compile the code first");
                } else {
                    s0.U_2 target = this.targetState;
                    // UF2 boards are not flashed here; the user picks the drive, and
                    // "firmware.uf2" is passed to the launcher.
                    if (((MenuOption) target.getValue()).mode.flashMode == FlashMode.UF2) {
                        status.setValue(arabic ? "اختر قرص RPI-RP2 واضغط حفظ" : "Pick the RPI-RP2 drive and tap Save");
                        ((d.h_2) this.owner).a("firmware.uf2");
                    } else {
                        s0.U_2 busy = this.busyState;
                        // busy is set to true and the counter is reset to 0 before the job starts,
                        // so the UI reflects the flash from its first frame.
                        busy.setValue(java.lang.Boolean.TRUE);
                        s0.Y_2 counterState = (s0.Y_2) this.context;
                        app.bridge.AssistantKt.setCounterState(counterState, 0);
                        UsbPermissionHelper usbPermissionHelper = (UsbPermissionHelper) this.extraState;
                        s0.Z_2 secondaryState = (s0.Z_2) this.extraState2;
                        M6.w.r(this.scope, null, new app.bridge.FirmwareFlashJob(usbPermissionHelper, binary, target, secondaryState, status, counterState, busy, null), 3);
                    }
                }
                return c5.u_2.a;
            }
            default: {
                app.bridge.AppListing appListing = (app.bridge.AppListing) this.owner;
                s0.U_2 code = this.codeState;
                s0.U_2 target = this.targetState;
                s0.U_2 firstExtra = (s0.U_2) this.extraState;
                s0.U_2 secondExtra = this.extraState2;
                Context context = (Context) this.context;
                boolean arabic = this.arabic;
                // Kind 1 changes no state itself; AppLoader receives every state it needs.
                AppLoader appLoader = new AppLoader(appListing, context, arabic, code, this.statusState, target, this.busyState, firstExtra, secondExtra, null);
                M6.w.r(this.scope, null, appLoader, 3);
                return c5.u_2.a;
            }
        }
    }
}
