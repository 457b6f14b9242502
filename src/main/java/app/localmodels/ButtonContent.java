/*
 * Supplies the label content of two Compose buttons and picks the text from a shared busy flag.
 * Kind 0 labels the offline send button, and every other kind labels the library refresh button.
 * Each call receives the button's RowScope, the Composer and the changed-flags integer. It then
 * either emits one text through UiCompat.text or skips the group when Compose reports no change.
 */
package app.localmodels;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.elraro.assistant.localmodels.LocalModelsActivity;

import app.ui.UiCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonContent implements Function3 {
    public final int kind;
    public final LocalModelsActivity activity;
    public final MutableState state;

    /**
     * The state must hold a Boolean, which is read on every composition to choose between the
     * working label and the idle label.
     */
    public ButtonContent(LocalModelsActivity localModelsActivity, MutableState mutableState, int i) {
        this.kind = i;
        this.activity = localModelsActivity;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        MutableState busyState = this.state;
        switch (this.kind) {
            case 0:
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
                // Masking with 17 keeps bit 0 and bit 4. The body is skipped only when the result
                // is exactly 16 and the composer is skipping: flags 16 or 18 skip, while 17 or 0
                // compose.
                if ((changed & 17) != 16 || !composer.getSkipping()) {
                    String str;
                    String str2;
                    // Reading the state inside composition makes the label recompose whenever the
                    // flag changes.
                    if (((Boolean) busyState.getValue()).booleanValue()) {
                        str = "يفكر…";
                        str2 = "Thinking…";
                    } else {
                        str = "إرسال دون إنترنت";
                        str2 = "Send (offline)";
                    }
                    // pickByLanguage chooses the Arabic or the English text. Only the text and the
                    // composer get real values; the other arguments are zeros and nulls.
                    UiCompat.text(LocalModelsActivity.pickByLanguage(str, str2), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                RowScope rowScope2 = (RowScope) obj;
                Composer composer2 = (Composer) obj2;
                int changed2 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(rowScope2, "$this$Button");
                if ((changed2 & 17) != 16 || !composer2.getSkipping()) {
                    String str3;
                    String str4;
                    // Uses the same skip rule and state read as kind 0, with the refresh texts.
                    if (((Boolean) busyState.getValue()).booleanValue()) {
                        str3 = "جارٍ التحديث…";
                        str4 = "Refreshing…";
                    } else {
                        str3 = "تحديث المكتبة";
                        str4 = "Refresh library";
                    }
                    UiCompat.text(LocalModelsActivity.pickByLanguage(str3, str4), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
        }
    }
}
