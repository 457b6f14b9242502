package app.assistant3;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.assistant2.DeviceInfo;
import app.assistant2.DeviceType;
import app.ui.UiCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Composable content picked by constructor. Mode 0 is the compile button label from busy and
 * (Mode 2 is in ButtonLabelContentCases.)
 * firmware. Mode 1 is the flash button label from busy and the chosen device. Mode 2 is a card row
 * for a PromptMode with a selection indicator. primary, secondary and flag mean different things
 * per mode, and mode is set only by the constructors, so each branch's casts match what was
 * stored.
 */
public final class ButtonLabelContent implements Function3 {
    public final int mode;
    public final Object primary;
    public final Object secondary;
    public final boolean flag;

    public ButtonLabelContent(MutableState busy, MutableState firmware, boolean isArabic) {
        mode = 0;
        primary = busy;
        this.secondary = firmware;
        flag = isArabic;
    }

    public ButtonLabelContent(MutableState busy, boolean isArabic, MutableState device) {
        mode = 1;
        primary = busy;
        flag = isArabic;
        this.secondary = device;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0:
                {
                    RowScope rowScope = (RowScope) scope;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
                    if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        boolean busy = (Boolean) ((MutableState) primary).getValue();
                        boolean isArabic = flag;
                        // The working text shows only while busy and no firmware exists. If busy
                        // is true and firmware is set, the label reads compile again.
                        UiCompat.text(busy && (byte[]) ((MutableState) this.secondary).getValue() == null
                                ? isArabic ? "\u062c\u0627\u0631\u064d \u0627\u0644\u0639\u0645\u0644..." : "Working..."
                                : isArabic ? "\u062a\u0631\u062c\u0645\u0629" : "Compile", null, 0L, 0L, null, null, 0L, null,
                                0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            default:
            case 1:
                {
                    RowScope rowScope = (RowScope) scope;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
                    if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        boolean busy = (Boolean) ((MutableState) primary).getValue();
                        boolean isArabic = flag;
                        // Busy takes priority over the device type. Otherwise a UF2 device shows
                        // the Pico copy text and every other type the flash text. The device state
                        // must hold a non-null DeviceInfo.
                        UiCompat.text(busy
                                ? isArabic ? "\u062c\u0627\u0631\u064d \u0627\u0644\u0639\u0645\u0644..." : "Working..."
                                : ((DeviceInfo) ((MutableState) this.secondary).getValue()).type == DeviceType.UF2
                                ? isArabic ? "\u0646\u0633\u062e \u0625\u0644\u0649 Pico" : "Copy to Pico"
                                : isArabic ? "\u0628\u0631\u0645\u062c\u0629 \u0627\u0644\u0644\u0648\u062d\u0629"
                                : "Flash board", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                                131070);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
