package app.assistant.util

import android.media.projection.MediaProjection
import androidx.compose.ui.graphics.vector.ImageVector

// Library code of this merged facade was moved unchanged to AssistantUtilsLibrary.kt, app code that nothing
// calls (and that needs classes found nowhere in the tree) to AssistantUtilsScreen.kt; both stay out of the build.
public class AssistantUtils {
    public companion object {

        @Volatile
        @JvmField
        public var mediaProjection: MediaProjection? = null

        @JvmField
        public var primaryBackend: ImageVector? = null

        @JvmField
        public var secondaryBackend: ImageVector? = null

        @JvmStatic
        public fun packFloats(val1: Float, val2: Float): Long {
            // val1 fills the high 32 bits and val2 the low. The mask matters because toLong
            // sign-extends: the raw bits of -1.0f (0xBF800000) are a negative Int and would
            // otherwise overwrite the high half.
            return (val1.toRawBits().toLong() shl 32) or (val2.toRawBits().toLong() and 4294967295L)
        }
    }
}
