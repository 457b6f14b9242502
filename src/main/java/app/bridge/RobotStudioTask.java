/*
 * Runs one of two jobs on behalf of the robot studio activity, chosen by kind. Kind 0 and every
 * value above 1 evaluate the script string as JavaScript in the activity's web view. Kind 1 treats
 * the string as a request id and starts the system speech recognizer in the activity's language.
 * If the recognizer cannot start, the same id gets an empty, failed voice result.
 */
package app.bridge;

import com.elraro.assistant.RobotStudioActivity;

public final class RobotStudioTask implements Runnable {
    public final RobotStudioActivity activity;
    public final java.lang.String script;
    public final int kind;

    public RobotStudioTask(RobotStudioActivity robotStudioActivity, java.lang.String script, int kind) {
        this.kind = kind;
        this.activity = robotStudioActivity;
        this.script = script;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String languageTag;
        switch (this.kind) {
            case 0:
                android.webkit.WebView webView = this.activity.web;
                // With no web view set, the field name is handed to r5.j_2.j and then throw null
                // raises a NullPointerException, so the script is never run.
                if (webView == null) {
                    r5.j_2.j("web");
                    throw null;
                }
                webView.evaluateJavascript(this.script, null);
                return;
            case 1:
                RobotStudioActivity robotStudioActivity = this.activity;
                // The id is stored before the intent starts, so it is already set even when
                // starting fails and the catch branch runs.
                robotStudioActivity.voiceRequestId = this.script;
                try {
                    android.content.Intent intent = new android.content.Intent("android.speech.action.RECOGNIZE_SPEECH");
                    intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                    // Only "en" selects English recognition; any other value, including null,
                    // gives the "ar" tag. The prompt below tests for "ar" instead, so a language
                    // of "fr" gets Arabic recognition with the English prompt "Speak now".
                    if (r5.j_2.a(robotStudioActivity.language, "en")) {
                        languageTag = java.util.Locale.ENGLISH.toLanguageTag();
                    } else {
                        languageTag = new java.util.Locale("ar").toLanguageTag();
                    }
                    intent.putExtra("android.speech.extra.LANGUAGE", languageTag);
                    intent.putExtra("android.speech.extra.PROMPT", r5.j_2.a(robotStudioActivity.language, "ar") ? "تحدّث الآن" : "Speak now");
                    // The result comes back to the activity tagged with request code 7001.
                    robotStudioActivity.startActivityForResult(intent, 7001);
                    return;
                } catch (Exception e) {
                    android.widget.Toast.makeText(robotStudioActivity, r5.j_2.a(robotStudioActivity.language, "ar") ? "التعرف على الصوت غير متاح" : "Speech recognition is unavailable", 0).show();
                    robotStudioActivity.sendVoiceResult(this.script, "", false);
                    return;
                }
            default:
                android.webkit.WebView targetView = this.activity.web;
                if (targetView == null) {
                    r5.j_2.j("web");
                    throw null;
                }
                targetView.evaluateJavascript(this.script, null);
                return;
        }
    }
}
