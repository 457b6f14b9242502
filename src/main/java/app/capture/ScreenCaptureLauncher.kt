package app.capture

import android.content.Context
import android.content.Intent

/**
 * Starts a screen capture: ScreenshotActivity asks for the capture consent and hands over to the
 * capture service, which saves the picture or (with [analyze]) gives it to the assistant to read.
 */
object ScreenCaptureLauncher {
    @JvmStatic
    fun launch(context: Context, analyze: Boolean) {
        context.startActivity(
            Intent().setClassName(context, "com.elraro.assistant.ScreenshotActivity")
                .putExtra("analyze", analyze)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
