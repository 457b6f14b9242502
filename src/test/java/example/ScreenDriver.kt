package example

import android.app.Activity
import android.os.SystemClock
import androidx.activity.compose.ComposeHost
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import org.jetbrains.skia.EncodedImageFormat
import org.jetbrains.skia.Surface
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Drives the Compose screen of an activity whose content was set with setContent (composed headless by
 * [ComposeHost]): renders frames to PNG, lists the texts on screen (semantics tree: texts, content descriptions,
 * text-field contents), clicks a node by its text with real pointer events, types into a text field and goes back.
 * After each action the Robolectric main looper and the frame clock run on (see [settle]).
 *
 * Use from a Robolectric test:
 * ```
 * val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
 * val screen = ScreenDriver(activity)
 * screen.render("start"); screen.texts(); screen.click("Send"); screen.type("hello"); screen.back()
 * ```
 */
class ScreenDriver @JvmOverloads constructor(
    val activity: Activity,
    val outDir: File = File(System.getProperty("screens.dir") ?: "target/screens"),
) {
    /** Number of the last PNG written; files are named NN-name.png. */
    var shot = 0
        private set

    /** Frames of 16 ms run after each action. */
    var settleFrames = 30

    fun host(): ComposeHost =
        ComposeHost.of(activity) ?: throw IllegalStateException("${activity.javaClass.name} has no Compose content (setContent)")

    fun hasContent(): Boolean = ComposeHost.of(activity) != null

    /** Draws one frame over the window background and writes it to outDir/NN-name.png. */
    fun render(name: String): File {
        val host = host()
        val surface = Surface.makeRasterN32Premul(host.widthPx, host.heightPx)
        try {
            host.render().use { frame ->
                surface.canvas.clear(host.windowBackground)
                surface.canvas.drawImage(frame, 0f, 0f)
            }
            val data = surface.makeImageSnapshot().use { it.encodeToData(EncodedImageFormat.PNG) }
                ?: throw IllegalStateException("PNG encoding failed")
            outDir.mkdirs()
            shot++
            val safe = name.replace(Regex("[^\\p{L}\\p{N}._-]+"), "_").take(60)
            val file = File(outDir, String.format("%02d-%s.png", shot, safe))
            file.writeBytes(data.bytes)
            return file
        } finally {
            surface.close()
        }
    }

    /** Draws one frame without keeping it (layout and semantics become current). */
    fun frame() {
        host().render().close()
    }

    /** Runs the main looper and [settleFrames] frames of 16 ms (both on Robolectric's clock). */
    fun settle() {
        repeat(settleFrames) { tick(16) }
    }

    /** Lets ms pass on Robolectric's clock and in real time (for work on background threads), frame by frame. */
    fun waitMs(ms: Long) {
        val end = SystemClock.uptimeMillis() + ms
        while (SystemClock.uptimeMillis() < end) {
            Thread.sleep(16)
            tick(16)
        }
        settle()
    }

    private fun tick(ms: Long) {
        Downloads.serve(activity)
        ShadowLooper.idleMainLooper()
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)
        if (hasContent()) frame()
        ShadowLooper.idleMainLooper()
    }

    private fun screenRect(): Rect {
        val host = host()
        return Rect(0f, 0f, host.widthPx.toFloat(), host.heightPx.toFloat())
    }

    /** Visible semantics nodes per layer (the main content first, then dialogs and popups), each in tree order. */
    fun layers(): List<List<SemanticsNode>> =
        // A node the frame has not yet entered in Compose's rect list has no bounds to read: read after another frame.
        try { readLayers() } catch (e: IllegalArgumentException) { readLayers() }

    private fun readLayers(): List<List<SemanticsNode>> {
        if (!hasContent()) return emptyList()
        frame() // the looper may have recomposed since the last frame: lay out before reading bounds
        val screen = screenRect()
        return host().scene.semanticsOwners.map { owner ->
            val out = ArrayList<SemanticsNode>()
            fun walk(node: SemanticsNode) {
                val bounds = node.boundsInWindow
                val shown = bounds.width > 0f && bounds.height > 0f && bounds.overlaps(screen) &&
                    node.config.getOrNull(SemanticsProperties.InvisibleToUser) == null
                if (shown) out.add(node)
                node.children.forEach { walk(it) }
            }
            walk(owner.unmergedRootSemanticsNode)
            out
        }
    }

    /** Visible semantics nodes of all layers, the main content first. */
    fun nodes(): List<SemanticsNode> = layers().flatten()

    /** The texts on screen, one per line: texts as they are, content descriptions as [desc], fields as [field: value]. */
    fun texts(): List<String> {
        if (!hasContent()) return emptyList()
        val lines = ArrayList<String>()
        for (node in nodes()) {
            val config = node.config
            config.getOrNull(SemanticsProperties.EditableText)?.let { lines.add("[field: $it]") }
            config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { lines.add("[$it]") }
            if (config.getOrNull(SemanticsProperties.EditableText) == null) {
                config.getOrNull(SemanticsProperties.Text)?.let { texts ->
                    val text = texts.joinToString(" ") { it.text }
                    if (text.isNotBlank()) lines.add(text)
                }
            }
        }
        return lines
    }

    private fun labels(node: SemanticsNode): List<String> {
        val config = node.config
        val out = ArrayList<String>()
        config.getOrNull(SemanticsProperties.Text)?.forEach { out.add(it.text) }
        config.getOrNull(SemanticsProperties.ContentDescription)?.let { out.addAll(it) }
        config.getOrNull(SemanticsProperties.EditableText)?.let { out.add(it.text) }
        return out
    }

    /** How the node showing [text] laid its text out. */
    fun layoutOf(text: String): TextLayoutResult =
        ArrayList<TextLayoutResult>().also { find(text)!!.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(it) }.single()

    /** The node showing text (exact match first, then ignoring case, then containing it), topmost layer first. */
    fun find(text: String): SemanticsNode? {
        frame()
        val layers = layers().asReversed()
        val tests = listOf<(String) -> Boolean>(
            { it == text },
            { it.trim().equals(text.trim(), ignoreCase = true) },
            { it.contains(text, ignoreCase = true) },
        )
        for (test in tests) for (layer in layers) {
            layer.firstOrNull { n -> labels(n).any(test) }?.let { return it }
        }
        return null
    }

    /** A tap (touch press and release) at the centre of the node showing text (of its part on screen). */
    fun click(text: String) {
        val node = find(text) ?: scrollTo(text) ?: throw AssertionError("No node shows \"$text\"; the screen shows: ${texts()}")
        tap(node.boundsInWindow.intersect(screenRect()).center)
    }

    /**
     * As a user scrolls a list or menu to an entry below its visible part: the first node with exactly this text that
     * lies inside a scrollable container, scrolled (ScrollBy) until it shows; null if there is none.
     */
    private fun scrollTo(text: String): SemanticsNode? {
        if (!hasContent()) return null
        for (owner in host().scene.semanticsOwners.reversed()) {
            var target: SemanticsNode? = null
            fun walk(node: SemanticsNode) {
                if (target == null && labels(node).any { it == text }) target = node
                node.children.forEach { walk(it) }
            }
            walk(owner.unmergedRootSemanticsNode)
            val node = target ?: continue
            var parent = node.parent
            while (parent != null && SemanticsActions.ScrollBy !in parent.config) parent = parent.parent
            val scrollable = parent ?: continue
            val container = scrollable.boundsInWindow.intersect(screenRect())
            val by = node.positionInWindow.y + node.size.height / 2f - container.center.y
            scrollable.config[SemanticsActions.ScrollBy].action?.invoke(0f, by)
            settle()
            return find(text)
        }
        return null
    }

    /** A tap at a point of the screen, in pixels. */
    fun tap(at: Offset) {
        val scene = host().scene
        val time = SystemClock.uptimeMillis()
        scene.sendPointerEvent(PointerEventType.Press, at, timeMillis = time, type = PointerType.Touch)
        ShadowLooper.idleMainLooper(40, TimeUnit.MILLISECONDS)
        // Lays out what the press changed before the release is hit-tested.
        frame()
        scene.sendPointerEvent(PointerEventType.Release, at, timeMillis = time + 40, type = PointerType.Touch)
        settle()
    }

    /** Types text into the focused text field, else into the first one on screen (tapped first to focus it). */
    fun type(text: String) {
        frame()
        fun editable() = nodes().filter { SemanticsActions.SetText in it.config }
        var target = editable().firstOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true }
        if (target == null) {
            val first = layers().asReversed().firstNotNullOfOrNull { layer ->
                layer.firstOrNull { SemanticsActions.SetText in it.config }
            } ?: throw AssertionError("No text field on screen; the screen shows: ${texts()}")
            tap(first.boundsInWindow.intersect(screenRect()).center)
            target = editable().firstOrNull { it.id == first.id } ?: first
        }
        val insert = target.config.getOrNull(SemanticsActions.InsertTextAtCursor)?.action
        val inserted = insert != null && target.config.getOrNull(SemanticsProperties.Focused) == true &&
            insert(AnnotatedString(text))
        if (!inserted) {
            val current = target.config.getOrNull(SemanticsProperties.EditableText)?.text ?: ""
            val setText = target.config.getOrNull(SemanticsActions.SetText)?.action
                ?: throw AssertionError("The text field takes no text")
            setText(AnnotatedString(current + text))
        }
        settle()
    }

    /** Back, as the device's back key: Compose back handlers and dialogs first, then the activity's back callbacks. */
    fun back() {
        if (hasContent()) frame()
        @Suppress("DEPRECATION")
        activity.onBackPressed()
        settle()
    }

    /**
     * The user taps the action button [title] of the newest notification that shows one (in the notification
     * shade): its pending intent is sent.
     */
    fun notificationAction(title: String) {
        val manager = activity.getSystemService(android.app.NotificationManager::class.java)
        val action = org.robolectric.Shadows.shadowOf(manager).allNotifications.asReversed()
            .flatMap { it.actions?.toList() ?: emptyList() }
            .firstOrNull { it.title?.toString() == title }
            ?: throw AssertionError("No notification shows the action \"$title\"")
        action.actionIntent.send()
        settle()
    }

    /** Runs one step: click:TEXT, type:TEXT, back, wait:MS, action:TEXT (a notification's action). */
    fun step(step: String) {
        val s = step.trim()
        when {
            s.startsWith("click:") -> click(s.removePrefix("click:"))
            s.startsWith("type:") -> type(s.removePrefix("type:"))
            s == "back" -> back()
            s.startsWith("wait:") -> waitMs(s.removePrefix("wait:").trim().toLong())
            PageBridge.step(activity, s) -> settle()
            SpeechHost.step(s) -> settle()
            s.startsWith("action:") -> notificationAction(s.removePrefix("action:"))
            s.startsWith("pick:") -> { Picker.answer(activity, s.removePrefix("pick:").trim()); waitMs(500) }
            else -> throw IllegalArgumentException("Unknown step \"$s\" (click:TEXT, type:TEXT, back, wait:MS, pick:PATH, action:TEXT, say:TEXT, say-error:CODE, mic:voice, mic:noise, mic:quiet, js:...)")
        }
    }
}
