/*
 * Starts SpeakingService as a foreground service. The text to speak goes in the speak_text extra,
 * and whether the request comes from an alarm goes in the speak_alarm extra.
 */
package app.assistant2;

import android.content.Context;
import android.content.Intent;

import com.elraro.assistant.service.SpeakingService;

import kotlin.jvm.internal.Intrinsics;

public final class SpeechLauncher {
    public static void startSpeaking(Context ctx, String text, boolean fromAlarm) {
        Intent intent = new Intent(ctx, SpeakingService.class).putExtra("speak_text", text).putExtra("speak_alarm", fromAlarm);
        Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
        ctx.startForegroundService(intent);
    }
}
