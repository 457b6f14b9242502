/*
 * Runs one of several menu actions on a captured Context and Compose MutableState, picked by the
 * integer classId given at construction. Each invoke call switches on classId. Ids 0, 1 and 4 to 8
 * pass false to OnboardingScreensKt.setEnabled and then start an activity. Ids 2 and 3 flip a
 * Boolean and save the new value. Every other id starts or stops screen recording. The type held
 * by the state must match the branch that reads it.
 */
package app.assistant.ui;

import functions.Action;
import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.MutableState;
import app.screens.ChatScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.elraro.assistant.ArchitectureActivity;
import com.elraro.assistant.CodeStudioActivity;
import com.elraro.assistant.FlightSimActivity;
import com.elraro.assistant.LiveVisionActivity;
import com.elraro.assistant.McuFlashActivity;
import com.elraro.assistant.SecurityActivity;
import com.elraro.assistant.localmodels.LocalModelsActivity;
import app.assistant2.RecordingState;
import app.assistant2.ScreenRecordUtils;

/**
 * Instances differ only in classId and the objects they capture, so the branch an instance runs is
 * fixed for its lifetime.
 */
public final class ContextMenuActions implements Action {
    /**
     * Ids 0 to 8 have their own case, and any other value, including a negative one, falls to the
     * recording branch.
     */
    public final int classId;
    public final Context $context;
    /**
     * Ids 2 and 3 read this as a Boolean and the default branch reads it as a RecordingState, so a
     * state holding another type throws ClassCastException at the cast.
     */
    public final MutableState $enabledState;

    public ContextMenuActions(Context context, MutableState state, int classId) {
        this.classId = classId;
        this.$context = context;
        this.$enabledState = state;
    }

    @Override
    public final Object invoke() {
        Unit result = Unit.INSTANCE;
        Context context = this.$context;
        MutableState state = this.$enabledState;
        switch (this.classId) {
            case 0:
                // setEnabled runs before startActivity, so the state is already changed if the
                // activity start throws.
                OnboardingScreensKt.setEnabled(state, false);
                context.startActivity(new Intent(context, (Class<?>) LiveVisionActivity.class));
                return result;
            case 1:
                OnboardingScreensKt.setEnabled(state, false);
                context.startActivity(new Intent(context, (Class<?>) LocalModelsActivity.class));
                return result;
            case 2:
                // Flips the Boolean and then reads it back, so the new value is the one persisted:
                // a state holding false becomes true, and true is written. A null value fails when
                // it is unboxed.
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                boolean enabled = ((Boolean) state.getValue()).booleanValue();
                // Persist the AI command resolver toggle
                context.getApplicationContext().getSharedPreferences("ai_command_resolver", 0).edit()
                        .putBoolean("enabled", enabled).apply();
                return result;
            case 3:
                // Same flip as id 2, but the new value goes to ScreenRecordUtils.saveMicSetting
                // instead of shared preferences.
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                ScreenRecordUtils.saveMicSetting(context, ((Boolean) state.getValue()).booleanValue());
                return result;
            case 4:
                OnboardingScreensKt.setEnabled(state, false);
                context.startActivity(new Intent(context, (Class<?>) CodeStudioActivity.class));
                return result;
            case 5:
                OnboardingScreensKt.setEnabled(state, false);
                context.startActivity(new Intent(context, (Class<?>) SecurityActivity.class));
                return result;
            case 6:
                OnboardingScreensKt.setEnabled(state, false);
                context.startActivity(new Intent(context, (Class<?>) ArchitectureActivity.class));
                return result;
            case 7:
                OnboardingScreensKt.setEnabled(state, false);
                context.startActivity(new Intent(context, (Class<?>) FlightSimActivity.class));
                return result;
            case 8:
                OnboardingScreensKt.setEnabled(state, false);
                context.startActivity(new Intent(context, (Class<?>) McuFlashActivity.class));
                return result;
            default:
                // Start recording when idle, otherwise stop it
                if ((RecordingState) state.getValue() == RecordingState.IDLE) {
                    ScreenRecordUtils.launchRecordActivity(context);
                } else {
                    ChatScreens.stopRecording(context);
                }
                return result;
        }
    }
}
