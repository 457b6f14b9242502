/*
 * Receives the results of the recorder's permission and screen-capture requests, and the mode
 * fixed at construction decides how each result is read. Mode 0 always goes on to request screen
 * capture. Mode 1 stores the microphone grant and goes on to the notification check. The last mode
 * either starts ScreenRecordService or just closes the activity.
 */
package app.bridge;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import app.chat.handler.Language;
import app.locale.LocaleDefaults;

import com.elraro.assistant.ScreenRecordActivity;
import com.elraro.assistant.service.ScreenRecordService;

/** Handles the screen recorder's permission and capture results. */
public final class ScreenRecordResultHandler implements f.b_2 {
    public final int mode;
    public final ScreenRecordActivity activity;

    public ScreenRecordResultHandler(ScreenRecordActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        final ScreenRecordActivity screenRecordActivity = this.activity;
        switch (mode) {
            case 0:
                ((Boolean) obj).booleanValue();

                screenRecordActivity.requestScreenCapture();
                break;
            case 1:
                screenRecordActivity.micEnabled = ((Boolean) obj).booleanValue();

                // Only a denial shows the warning; the notification check that follows runs either
                // way.
                if (!screenRecordActivity.micEnabled) {
                    SharedPreferences prefs = screenRecordActivity.getSharedPreferences(
                            "va_proactive", 0);
                    // The saved language name is matched against each Language constant's name in
                    // turn. A missing key or a name with no match falls back to
                    // LocaleDefaults.defaultLanguage().
                    String string = prefs.getString("lang", null);
                    Language[] values = Language.values();
                    Language handler = null;
                    int i2 = 0;

                    while (i2 < values.length) {
                        Language handler2 = values[i2];
                        if (r5.j_2.a(handler2.name(), string)) {
                            handler = handler2;
                            break;
                        }
                        i2 += 1;
                    }
                    if (handler == null)
                        handler = LocaleDefaults.defaultLanguage();

                    // Language.select is given a non-English text and its English counterpart; a
                    // duration of 1 is Toast.LENGTH_LONG.
                    Toast.makeText(screenRecordActivity, handler
                            .select("\u0644\u0645 \u064a\u064f\u0645\u0646\u062d \u0625\u0630\u0646 \u0627\u0644\u0645\u064a\u0643\u0631\u0648\u0641\u0648\u0646: " +
                                    "\u0633\u064a\u064f\u0633\u062c\u064e\u0651\u0644 \u0627\u0644\u0641\u064a\u062f\u064a\u0648 \u0628\u062f\u0648\u0646 \u0635\u0648\u062a.",
                                    "Microphone permission denied: the video will have no sound."),
                            1).show();
                }
                screenRecordActivity.checkNotificationPermission();
                return;
            default:
                f.a_2 result = (f.a_2) obj;
                r5.j_2.e("result", result);
                int i4 = result.a;
                // Recording starts only for -1, which is Activity.RESULT_OK, and only when a data
                // Intent is present; a cancel or missing data just closes the activity.
                if (i4 == -1) {
                    Intent data = result.b;
                    if (data != null) {
                        // The service receives the result code, the projection Intent and the
                        // microphone flag set earlier by mode 1 or by the dialog listener.
                        Intent putExtra = new Intent(screenRecordActivity, ScreenRecordService.class)
                                .putExtra("result_code", i4)
                                .putExtra("projection_data", data)
                                .putExtra("with_mic", screenRecordActivity.micEnabled);

                        Intent intent = putExtra;
                        r5.j_2.d("putExtra(...)", intent);
                        screenRecordActivity.startForegroundService(intent);
                        // The service is started while the activity still exists; only then does
                        // the activity go to the back and finish.
                        screenRecordActivity.moveTaskToBack(true);
                        screenRecordActivity.finish();
                        return;
                    }
                }

                screenRecordActivity.finish();
                return;
        }
    }
}
