/*
 * Starts ScreenCaptureService as a foreground service, passing the result code, the projection
 * data Intent and a save-only flag as extras under result_code, projection_data and save_only.
 */
package app.assistant2;

import android.content.Context;
import android.content.Intent;

import com.elraro.assistant.service.ScreenCaptureService;

public final class ScreenCaptureStarter {
    public static void startCapture(Context context, int resultCode, Intent data, boolean saveOnly) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
        Intent intent = new Intent(context, ScreenCaptureService.class)
                .putExtra("result_code", resultCode).putExtra("projection_data", data).putExtra("save_only", saveOnly);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
        // The started service must call startForeground soon after starting, or the system stops
        // it with an error.
        context.startForegroundService(intent);
    }
}
