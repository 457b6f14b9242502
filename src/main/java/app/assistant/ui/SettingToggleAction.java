/*
 * Runs one of several setting actions chosen by kind, each with a differently typed argument. Kind
 * 0 takes a pack id and opens checkout, and kinds 1 to 4 take a Boolean for an appearance switch.
 * Kind 5 takes a screen-capture permission result, and any other kind takes an intent action
 * string. Each appearance kind writes one key in the "appearance_prefs" preferences and then
 * pushes the same value into the matching AppearanceSettings state, so the stored and live values
 * change together.
 */
package app.assistant.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.elraro.assistant.billing.NowPaymentsCheckout;
import com.elraro.assistant.service.ScreenCaptureService;

import java.util.List;

import androidx.activity.result.ActivityResult;
import app.settings.AppearanceSettings;
import app.assistant2.ScreenCaptureStarter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import checks.NullChecks;

public final class SettingToggleAction implements Function1 {
    public final Context context;
    public final int kind;

    public SettingToggleAction(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "packId");
                // open returns false when the pack cannot be opened, and only in that case is the
                // fixed toast shown.
                if (!NowPaymentsCheckout.INSTANCE.open(this.context, str)) {
                    Toast.makeText(this.context, "الباقة غير متاحة حالياً.", 1).show();
                }
                return unit;
            case 1:
                Boolean value = (Boolean) obj;
                // The Boolean is unboxed before anything is stored, so a null argument throws
                // NullPointerException here and leaves both the preferences and the state
                // unchanged.
                boolean enabled = value;
                List options = AppearanceSettings.fontScales;
                Intrinsics.checkNotNullParameter(this.context, "context");
                // apply() writes in the background, while the state update on the next line is
                // what the UI sees at once. Kinds 2 to 4 repeat this pattern with the keys
                // "amoled", "haptics" and "barge_in".
                this.context.getApplicationContext().getSharedPreferences("appearance_prefs", 0).edit().putBoolean("dynamic_color", enabled).apply();
                AppearanceSettings.dynamicColors.setValue(value);
                return unit;
            case 2:
                Boolean value2 = (Boolean) obj;
                boolean enabled2 = value2;
                List options2 = AppearanceSettings.fontScales;
                Intrinsics.checkNotNullParameter(this.context, "context");
                this.context.getApplicationContext().getSharedPreferences("appearance_prefs", 0).edit().putBoolean("amoled", enabled2).apply();
                AppearanceSettings.amoledBlack.setValue(value2);
                return unit;
            case 3:
                Boolean value3 = (Boolean) obj;
                boolean enabled3 = value3;
                List options3 = AppearanceSettings.fontScales;
                Intrinsics.checkNotNullParameter(this.context, "context");
                this.context.getApplicationContext().getSharedPreferences("appearance_prefs", 0).edit().putBoolean("haptics", enabled3).apply();
                AppearanceSettings.lightHaptics.setValue(value3);
                return unit;
            case 4:
                Boolean value4 = (Boolean) obj;
                boolean enabled4 = value4;
                List options4 = AppearanceSettings.fontScales;
                Intrinsics.checkNotNullParameter(this.context, "context");
                this.context.getApplicationContext().getSharedPreferences("appearance_prefs", 0).edit().putBoolean("barge_in", enabled4).apply();
                AppearanceSettings.voiceBargeIn.setValue(value4);
                return unit;
            case 5:
                ActivityResult result = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(result, "result");
                // Capture starts only when the result code is -1 and data is non-null; any other
                // result returns without changing anything.
                if (result.resultCode == -1 && result.data != null) {
                    ScreenCaptureService.Companion.getClass();
                    ScreenCaptureStarter.startCapture(this.context, result.resultCode, result.data, false);
                    Context context = this.context;
                    // After capture starts, the task is moved to the background, but only when the
                    // context is an Activity; other contexts skip this step.
                    Activity activity = context instanceof Activity ? (Activity) context : null;
                    if (activity != null) {
                        activity.moveTaskToBack(true);
                    }
                }
                return unit;
            default:
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(str2, "action");
                try {
                    // The argument becomes an intent action, and flag 268435456 is added before
                    // the activity starts. Any exception from starting it is caught and ignored,
                    // so an unknown action has no visible effect.
                    Intent intent = new Intent(str2);
                    intent.addFlags(268435456);
                    this.context.startActivity(intent);
                } catch (Exception unused) {
                }
                return unit;
        }
    }
}
