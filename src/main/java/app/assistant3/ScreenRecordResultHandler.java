/*
 * Activity result callback for the screen recording activity, with three roles chosen by mode.
 * Mode 1 takes the microphone permission answer, stores it in micEnabled, shows a localized notice
 * when it is denied and continues with ensureNotificationPermission. Mode 0 takes a permission
 * answer, ignores its value and calls startProjectionRequest. Any other mode takes the
 * screen-capture consent result and starts the recording service, passing the micEnabled flag set
 * in mode 1 as with_mic.
 */
package app.assistant3;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.elraro.assistant.ScreenRecordActivity;
import com.elraro.assistant.service.ScreenRecordService;

import java.util.Objects;

import app.chat.Language;

public final class ScreenRecordResultHandler implements ActivityResultCallback {
    public final ScreenRecordActivity activity;
    public final int mode;

    public ScreenRecordResultHandler(ScreenRecordActivity screenRecordActivity, int n) {
        this.mode = n;
        this.activity = screenRecordActivity;
    }

    @Override
    public final void onActivityResult(Object object) {
        switch (this.mode) {
            default: {
                ActivityResult activityResult = (ActivityResult)object;
                int n = ScreenRecordActivity.$stable;
                int resultCode = activityResult.getResultCode();
                // -1 is Activity.RESULT_OK; on cancel or missing data no service is started, but
                // the activity still finishes below.
                if (resultCode == -1) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        int defaultFlags = ScreenRecordService.DEFAULT_FLAGS;
                        boolean bl = this.activity.micEnabled;
                        // The result code and the consent intent are forwarded unchanged as
                        // extras, along with with_mic.
                        Intent intent = new Intent(this.activity, ScreenRecordService.class).putExtra("result_code", resultCode).putExtra("projection_data", data).putExtra("with_mic", bl);
                        this.activity.startForegroundService(intent);
                        // The task is sent to the background, and then the activity finishes
                        // whatever the outcome.
                        this.activity.moveTaskToBack(true);
                    }
                }
                this.activity.finish();
                return;
            }
            case 1: {
                this.activity.micEnabled = (Boolean)object;
                if (!this.activity.micEnabled) {
                    SharedPreferences sharedPreferences = this.activity.getSharedPreferences("va_proactive", 0);
                    // The saved language name is matched against the enum constants by name; a
                    // missing or unknown value falls back to the default language.
                    String string = sharedPreferences.getString("lang", null);
                    Language language = null;
                    for (Language candidate : Language.values()) {
                        if (Objects.equals(candidate.name(), string)) {
                            language = candidate;
                            break;
                        }
                    }
                    if (language == null) {
                        language = Language.defaultLanguage();
                    }
                    ScreenRecordActivity screenRecordActivity = this.activity;
                    // Toast length 1 is LENGTH_LONG.
                    Toast.makeText(screenRecordActivity, language.localized("\u0644\u0645 \u064a\u064f\u0645\u0646\u062d \u0625\u0630\u0646 \u0627\u0644\u0645\u064a\u0643\u0631\u0648\u0641\u0648\u0646: \u0633\u064a\u064f\u0633\u062c\u064e\u0651\u0644 \u0627\u0644\u0641\u064a\u062f\u064a\u0648 \u0628\u062f\u0648\u0646 \u0635\u0648\u062a.", "Microphone permission denied: the video will have no sound."), 1).show();
                }
                // Runs whether or not the microphone was granted, so recording can go ahead
                // without sound.
                this.activity.ensureNotificationPermission();
                return;
            }
            case 0: 
        }
        ((Boolean)object).booleanValue();
        int n = ScreenRecordActivity.$stable;
        this.activity.startProjectionRequest();
    }
}
