/*
 * Handles a flash click by checking the compiled firmware state and the chosen board's device
 * type. It then does one of three things: reports that compilation is needed, asks the user to
 * save a UF2 file through the launcher, or starts a FlashBoardSuspend coroutine. The click itself
 * only sets up state and launches work; the flashing runs in the coroutine on scope.
 */
package app.assistant3;

import app.assistant2.DeviceType;
import app.assistant2.Provider;
import app.assistant2.UsbPermissionHelper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class FlashClickAction implements Function0 {
    public final ActivityResultLauncher launcher;
    public final CoroutineScope scope;
    public final MutableState firmware;
    public final boolean isArabic;
    public final MutableState status;
    public final MutableState board;
    public final MutableState busy;
    public final MutableIntState progress;
    /**
     * Passed only to the flashing coroutine.
     */
    public final UsbPermissionHelper usbHelper;
    /**
     * Handed to the flashing coroutine along with the other states; it is not read here.
     */
    public final MutableLongState lastResult;

    public FlashClickAction(ActivityResultLauncher launcher, CoroutineScope scope, MutableState firmware, boolean isArabic, MutableState status,
            MutableState board, MutableState busy, MutableIntState progress, UsbPermissionHelper usbHelper, MutableLongState lastResult) {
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
    public final Object invoke() {
        byte[] value = (byte[]) firmware.getValue();
        boolean isArabic = this.isArabic;
        MutableState status = this.status;
        // Without firmware bytes nothing else happens: there is no launcher call and no coroutine.
        if (value == null) {
            status.setValue(isArabic ? "\u062a\u0631\u062c\u0645 \u0627\u0644\u0643\u0648\u062f \u0623\u0648\u0644\u0627\u064b"
                    : "Compile the code first");
        } else {
            MutableState board = this.board;
            // The board state must hold a Provider, and its deviceInfo type decides between saving
            // a file through the launcher and launching FlashBoardSuspend.
            if (((Provider) board.getValue()).deviceInfo.type == DeviceType.UF2) {
                status.setValue(isArabic
                        ? "\u0627\u062e\u062a\u0631 \u0642\u0631\u0635 RPI-RP2 \u0648\u0627\u0636\u063a\u0637 \u062d\u0641\u0638"
                        : "Pick the RPI-RP2 drive and tap Save");
                // UF2 boards are flashed by saving the file onto the mounted drive.
                launcher.launch("firmware.uf2");
            } else {
                MutableState busy = this.busy;
                // Busy and progress are set before launch, so composition sees the working state
                // and zero progress before the coroutine runs.
                busy.setValue(Boolean.TRUE);
                MutableIntState progress = this.progress;
                AssistantHelpers.writeInt(progress, 0);
                // The task gets the firmware bytes read above, plus the board, status, progress
                // and busy states.
                FlashBoardSuspend task = new FlashBoardSuspend(usbHelper, value, board, lastResult, status, progress, busy,
                        null);
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
            }
        }
        return Unit.INSTANCE;
    }
}
