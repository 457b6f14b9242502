// Stand-in for androidx.activity:activity-compose's ComposeView host: holds an activity's Compose content in a
// headless ImageComposeScene (Skia draws frames), sized like the activity's display, with the Android composition
// locals provided (LocalContext = the activity, LocalConfiguration, LocalSystemTheme (the configuration's night mode, which
// isSystemInDarkTheme reads on Android), LocalView, LocalLifecycleOwner, LocalClipboardManager (the system clipboard),
// LocalViewModelStoreOwner, LocalNavigationEventDispatcherOwner, LocalSaveableStateRegistry, LocalUriHandler (an address opens
// as an ACTION_VIEW intent)). Effects run on Dispatchers.Main, the
// activity's main looper.
package androidx.activity.compose

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.LocalSystemTheme
import androidx.compose.ui.SystemTheme
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigationevent.compose.LocalNavigationEventDispatcherOwner
import kotlinx.coroutines.Dispatchers
import org.jetbrains.skia.Image
import java.util.WeakHashMap

@OptIn(ExperimentalComposeUiApi::class, InternalComposeUiApi::class)
class ComposeHost private constructor(val activity: ComponentActivity, initialContent: @Composable () -> Unit) {

    /** The activity's content view, standing where a ComposeView would be; LocalView is this view. */
    val view: FrameLayout = FrameLayout(activity)

    private var content: @Composable () -> Unit = initialContent

    /**
     * rememberSaveable's registry: restored from and saved with the activity's state. The state stays in this process
     * (the Bundle is not parcelled), so every value is taken: Compose's desktop classes (lazy list keys) are not the
     * Parcelables they are on Android.
     */
    private val saveable = SaveableStateRegistry(activity.savedComposeState) { true }
        .also { activity.saveableStateRegistry = it }

    val widthPx: Int
    val heightPx: Int

    val scene: ImageComposeScene

    init {
        val metrics = activity.resources.displayMetrics
        val configuration = activity.resources.configuration
        widthPx = metrics.widthPixels
        heightPx = metrics.heightPixels
        view.setViewTreeLifecycleOwner(activity)
        view.setViewTreeViewModelStoreOwner(activity)
        activity.setContentView(view)
        scene = ImageComposeScene(
            widthPx,
            heightPx,
            Density(metrics.density, configuration.fontScale),
            if (configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) LayoutDirection.Rtl else LayoutDirection.Ltr,
            Dispatchers.Main,
        ) { Provide() }
        // A ComposeView filling the window measures its content with the window's exact size.
        scene.constraints = Constraints.fixed(widthPx, heightPx)
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) close()
        })
    }

    @Composable
    private fun Provide() {
        CompositionLocalProvider(
            LocalSaveableStateRegistry provides saveable,
            LocalContext provides activity,
            LocalConfiguration provides activity.resources.configuration,
            LocalSystemTheme provides if (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
                Configuration.UI_MODE_NIGHT_YES) SystemTheme.Dark else SystemTheme.Light,
            LocalView provides view,
            LocalLifecycleOwner provides activity,
            LocalViewModelStoreOwner provides activity,
            LocalNavigationEventDispatcherOwner provides activity,
            LocalClipboardManager provides AndroidClipboard(activity),
            LocalUriHandler provides object : UriHandler {
                override fun openUri(uri: String) = activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
            },
        ) {
            content()
        }
    }

    /** The window background of the activity's theme (android:windowBackground when it is a colour), else white. */
    val windowBackground: Int by lazy {
        val attrs = activity.theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowBackground))
        try {
            (attrs.getDrawable(0) as? ColorDrawable)?.color ?: Color.WHITE
        } catch (e: RuntimeException) {
            Color.WHITE
        } finally {
            attrs.recycle()
        }
    }

    private var closed = false

    val isClosed: Boolean get() = closed

    /** Draws one frame at the main looper's clock (Robolectric's clock under tests). */
    fun render(): Image = scene.render(SystemClock.uptimeMillis() * 1_000_000L)

    private fun close() {
        if (closed) return
        closed = true
        hosts.remove(activity)
        scene.close()
    }

    /** Compose's clipboard on Android: the system clipboard's primary clip, as plain text (AndroidClipboardManager). */
    @Suppress("DEPRECATION")
    private class AndroidClipboard(context: android.content.Context) : androidx.compose.ui.platform.ClipboardManager {
        private val system = context.getSystemService(android.content.ClipboardManager::class.java)!!

        override fun setText(annotatedString: androidx.compose.ui.text.AnnotatedString) {
            system.setPrimaryClip(android.content.ClipData.newPlainText("plain text", annotatedString.text))
        }

        override fun getText(): androidx.compose.ui.text.AnnotatedString? =
            system.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text?.let { androidx.compose.ui.text.AnnotatedString(it.toString()) }

        override fun hasText(): Boolean = system.hasPrimaryClip()
    }

    companion object {
        private val hosts = WeakHashMap<Activity, ComposeHost>()

        /** The host of an activity whose content was set with setContent, or null. */
        @JvmStatic
        fun of(activity: Activity): ComposeHost? = hosts[activity]

        internal fun setContent(activity: ComponentActivity, content: @Composable () -> Unit) {
            val existing = hosts[activity]
            if (existing != null) {
                existing.content = content
                existing.scene.setContent { existing.Provide() }
                return
            }
            hosts[activity] = ComposeHost(activity, content)
        }
    }
}
