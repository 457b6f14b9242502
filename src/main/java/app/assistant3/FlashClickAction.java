package app.assistant3;

import app.assistant2.DeviceType;
import app.assistant2.Provider;
import app.assistant2.UsbPermissionHelper;

/**
 * Flash button action. It needs firmware. UF2 boards get the save-file launcher and all other
 * boards get FlashBoardSuspend with the USB helper.
 */
public final class FlashClickAction implements l5.a_2 {
    public final d.i_2 launcher;
    public final H6.u_2 scope;
    public final p0.V_2 firmware;
    public final boolean isArabic;
    public final p0.V_2 status;
    public final p0.V_2 board;
    public final p0.V_2 busy;
    public final p0.Z_2 progress;
    public final UsbPermissionHelper usbHelper;
    public final p0.a0_2 lastResult;

    public FlashClickAction(d.i_2 launcher, H6.u_2 scope, p0.V_2 firmware, boolean isArabic, p0.V_2 status,
            p0.V_2 board, p0.V_2 busy, p0.Z_2 progress, UsbPermissionHelper usbHelper, p0.a0_2 lastResult) {
        this.launcher = launcher;
        this.scope = scope;
        this.firmware = firmware;
        this.isArabic = isArabic;
        this.status = status;
        this.board = board;
        this.busy = busy;
        this.progress = progress;
        this.usbHelper = usbHelper;
        this.lastResult = lastResult;
    }

    @Override
    public final Object b() {
        byte[] value = (byte[]) firmware.getValue();
        boolean isArabic = this.isArabic;
        p0.V_2 status = this.status;
        // With no firmware only the status changes, and no launcher or task starts.
        if (value == null) {
            status.setValue(isArabic ? "\u062a\u0631\u062c\u0645 \u0627\u0644\u0643\u0648\u062f \u0623\u0648\u0644\u0627\u064b"
                    : "Compile the code first");
        } else {
            p0.V_2 board = this.board;
            // board must hold a non-null Provider with a non-null deviceInfo.
            if (((Provider) board.getValue()).deviceInfo.type == DeviceType.UF2) {
                status.setValue(isArabic
                        ? "\u0627\u062e\u062a\u0631 \u0642\u0631\u0635 RPI-RP2 \u0648\u0627\u0636\u063a\u0637 \u062d\u0641\u0638"
                        : "Pick the RPI-RP2 drive and tap Save");
                // UF2 boards are flashed by saving the file onto the mounted drive.
                launcher.a("firmware.uf2");
            } else {
                // Busy and the progress reset to 0 are set only on this path. The UF2 path leaves
                // both as they are.
                p0.V_2 busy = this.busy;
                busy.setValue(Boolean.TRUE);
                p0.Z_2 progress = this.progress;
                AssistantHelpers.writeInt(progress, 0);
                FlashBoardSuspend task = new FlashBoardSuspend(usbHelper, value, board, lastResult, status, progress, busy,
                        null);
                H6.x_2.r(scope, null, task, 3);
            }
        }
        return X4.u_2.a;
    }
}
