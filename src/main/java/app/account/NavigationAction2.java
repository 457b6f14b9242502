/*
 * Runs one of eleven click actions chosen by destination: most hide a dialog and open a screen,
 * two flip a boolean setting, and the default starts or stops screen recording. enabledState holds
 * a Boolean for destinations 2 and 3 but a RecorderStatus for default. The caller must therefore
 * pair the state's type with the destination.
 */
package app.account;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.screens.ChatScreens;
import app.voice.RecorderStatus;
import app.voice.ScreenRecorder;

import com.elraro.assistant.AppBuilderActivity;
import com.elraro.assistant.ArchitectureActivity;
import com.elraro.assistant.CodeStudioActivity;
import com.elraro.assistant.FlightSimActivity;
import com.elraro.assistant.LiveVisionActivity;
import com.elraro.assistant.McuFlashActivity;
import com.elraro.assistant.SecurityActivity;
import com.elraro.assistant.localmodels.LocalModelsActivity;

public final class NavigationAction2 implements q5.a_2 {
    public final int destination;
    public final Context context;
    public final s0.U_2 enabledState;

    public NavigationAction2(Context ctx, s0.U_2 enabled, int dest) {
        destination = dest;
        context = ctx;
        enabledState = enabled;
    }

    @Override
    public final Object b() {
        c5.u_2 unit = c5.u_2.a;
        Context ctx = this.context;
        s0.U_2 enabledState = this.enabledState;

        switch (destination) {
            case 0: {
                // The dialog is hidden before startActivity, so it stays hidden even if the launch
                // throws; only destination 4 catches such a failure.
                OnboardingUi.setDialogVisible(enabledState, false);
                ctx.startActivity(new Intent(ctx, LiveVisionActivity.class));
                return unit;
            }
            case 1: {
                OnboardingUi.setDialogVisible(enabledState, false);
                ctx.startActivity(new Intent(ctx, LocalModelsActivity.class));
                return unit;
            }
            case 2: {
                // The value is flipped first and then read back, so the saved flag is the new one:
                // a stored false leads to true being written.
                enabledState.setValue(!((Boolean) enabledState.getValue()));
                boolean enabled = (Boolean) enabledState.getValue();
                // Mode 0 is Context.MODE_PRIVATE, and apply writes the preference asynchronously
                // without reporting a result.
                ctx.getApplicationContext().getSharedPreferences("ai_command_resolver", 0).edit()
                        .putBoolean("enabled", enabled).apply();
                return unit;
            }
            case 3: {
                enabledState.setValue(!((Boolean) enabledState.getValue()));
                // ScreenRecorder receives the value after the flip, not the one the click started
                // from.
                ScreenRecorder.setEnabled(ctx, (Boolean) enabledState.getValue());
                return unit;
            }
            case 4: {
                OnboardingUi.setDialogVisible(enabledState, false);
                try {
                    ctx.startActivity(new Intent(ctx, AppBuilderActivity.class));
                }
                catch(Exception e) {
                    // Any exception from the launch is caught and reported with a toast instead of
                    // propagating; duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(ctx, "App Builder unavailable", 0).show();
                }
                return unit;
            }
            case 5: {
                OnboardingUi.setDialogVisible(enabledState, false);
                ctx.startActivity(new Intent(ctx, SecurityActivity.class));
                return unit;
            }
            case 6: {
                OnboardingUi.setDialogVisible(enabledState, false);
                ctx.startActivity(new Intent(ctx, ArchitectureActivity.class));
                return unit;
            }
            case 7: {
                OnboardingUi.setDialogVisible(enabledState, false);
                ctx.startActivity(new Intent(ctx, FlightSimActivity.class));
                return unit;
            }
            case 8: {
                OnboardingUi.setDialogVisible(enabledState, false);
                ctx.startActivity(new Intent(ctx, CodeStudioActivity.class));
                return unit;
            }
            case 9: {
                OnboardingUi.setDialogVisible(enabledState, false);
                ctx.startActivity(new Intent(ctx, McuFlashActivity.class));
                return unit;
            }
            default: {
                // Only IDLE starts a recording; every other status stops it.
                if ((RecorderStatus) enabledState.getValue() == RecorderStatus.IDLE) {
                    ScreenRecorder.start(ctx);
                }
                else {
                    ChatScreens.stopRecording(ctx);
                }
                return unit;
            }
        }
    }
}
