/*
 * Applies a boolean switch change by updating enabledState first and then persisting the value.
 * Kind 0 stores it through ScreenRecordUtils as the microphone setting for screen recording. Any
 * other kind writes it under the key "enabled" in the "ai_command_resolver" shared preferences.
 */
package app.assistant.ui;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import app.assistant2.ScreenRecordUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PreferenceToggle implements Function1 {
    public final Context context;
    public final MutableState enabledState;
    public final int kind;

    public PreferenceToggle(Context context, MutableState mutableState, int kind) {
        this.kind = kind;
        this.context = context;
        this.enabledState = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                boolean enabled = ((Boolean) obj).booleanValue();
                // The state is set before the value is saved, so the switch shows the new value
                // even while the write is still in progress.
                this.enabledState.setValue(Boolean.valueOf(enabled));
                MutableStateFlow stateFlow = ScreenRecordUtils.recordingState;
                ScreenRecordUtils.saveMicSetting(this.context, enabled);
                return unit;
            default:
                boolean enabled2 = ((Boolean) obj).booleanValue();
                this.enabledState.setValue(Boolean.valueOf(enabled2));
                Intrinsics.checkNotNullParameter(this.context, "context");
                // apply() queues the write without blocking the caller, so an immediate read from
                // another process may still see the old value.
                this.context.getApplicationContext().getSharedPreferences("ai_command_resolver", 0).edit().putBoolean("enabled", enabled2).apply();
                return unit;
        }
    }
}
