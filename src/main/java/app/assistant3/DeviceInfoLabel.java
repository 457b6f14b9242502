/*
 * Draws one board's name as a Compose text: the composer and the change flags arrive as the two
 * untyped arguments, and the name is read from the board held since construction.
 */
package app.assistant3;

import androidx.compose.runtime.Composer;

import app.assistant2.DeviceInfo;
import app.ui.UiCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The text of one board in the MCU flash screen's board list (DropdownMenuContent mode 1): the board's name. */
public final class DeviceInfoLabel implements Function2 {
    public final DeviceInfo deviceInfo;

    public DeviceInfoLabel(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Low two bits equal to 2 with a skipping composer mean nothing needs redrawing, so the
        // text is not emitted and the group is skipped.
        if ((((Integer) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            UiCompat.text(this.deviceInfo.name, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
