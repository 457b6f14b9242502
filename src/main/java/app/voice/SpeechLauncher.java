/*
 * Starts SpeakingService in the foreground, passing the text to speak and an alarm flag as intent
 * extras.
 */
package app.voice;

import android.content.Context;
import android.content.Intent;

import com.elraro.assistant.service.SpeakingService;

public final class SpeechLauncher {
    public static void startSpeech(Context context, String text, boolean alarm) {
        Intent intent = new Intent(context, SpeakingService.class).putExtra("speak_text", text).putExtra("speak_alarm", alarm);
        context.startForegroundService(intent);
    }
}
