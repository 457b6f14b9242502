package platform

import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalUriHandler

/** Invented names MarkdownKt uses for the composition locals LocalLayoutDirection and LocalUriHandler. */
object LocalsKt {
    @JvmField val LOCAL_LAYOUT_DIRECTION = LocalLayoutDirection
    @JvmField val LOCAL_URI_HANDLER = LocalUriHandler
}
