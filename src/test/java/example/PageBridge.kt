package example

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.work.WorkManager
import java.lang.reflect.Method
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView

/**
 * The page's part of a WebView activity, as the start plays it (Robolectric runs no JavaScript):
 * - `js:METHOD(a|b)` calls METHOD of the object the activity added to its WebView with addJavascriptInterface, on a
 *   bridge thread as the WebView does, with the arguments converted to the method's parameter types;
 * - `jsreply:VALUE` hands VALUE to the callback of the last script the activity evaluated with a callback (what that
 *   script returns on the page, e.g. `"exit"` for the back-press script);
 * - [printSent] prints what the activity sent to the page since the last print (evaluated scripts, loaded URLs and
 *   loaded HTML) and the toasts shown;
 * - `work` runs the WorkManager work that is due (the job scheduler's part), printing each result;
 * - `allow` / `deny` (Start.answerPermission) answer the permission dialog the activity opened last; `say:TEXT` is what the speech recognizer
 *   hears (the listening SpeechRecognizer's result, or the result of the recognizer activity started for a result);
 * - `speech` is the device's speech engine starting and saying what the app gave it (see [speech]).
 *
 * [RecordingWebView] is the WebView shadow that records them; a test or the start names it in `@Config(shadows=...)`.
 */
object PageBridge {
    /** What was sent to pages, in order: "js: ...", "url: ...", "html: ...". */
    @JvmField val sent: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    /** The interface objects added to WebViews, the last one last. */
    @JvmField val interfaces: MutableList<Any> = java.util.Collections.synchronizedList(ArrayList())

    @Volatile @JvmField var pendingCallback: ValueCallback<String>? = null

    /** The WebViews in the activity's window, found in its view tree. */
    fun webViewsOf(activity: Activity): List<WebView> {
        fun views(view: android.view.View): List<android.view.View> =
            listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        return views(activity.window.decorView).filterIsInstance<WebView>()
    }

    private var toastsShown = 0

    @JvmStatic
    fun reset() {
        sent.clear(); interfaces.clear(); pendingCallback = null; toastsShown = 0
    }

    /** Runs a step of this kind on [activity]'s page; false when [step] is none of them. */
    @JvmStatic
    fun step(activity: Activity, step: String): Boolean {
        when {
            step.startsWith("js:") -> call(step.removePrefix("js:"))
            step.startsWith("jsreply:") -> reply(step.removePrefix("jsreply:"))
            step == "work" -> runWork()
            step.startsWith("say:") -> say(activity, step.removePrefix("say:"))
            step == "speech" -> speech()
            else -> return false
        }
        return true
    }

    /** The user's answer to the permission dialog the activity opened last. */
    @JvmStatic
    fun answerPermissions(activity: Activity, granted: Boolean) {
        Start.answerPermission(activity, if (granted) "allow" else "deny")
        ShadowLooper.idleMainLooper()
    }

    /**
     * The speech recognizer hears [text]: the listening SpeechRecognizer gets it as its result, else the recognizer
     * activity the app started for a result answers with it.
     */
    @JvmStatic
    fun say(activity: Activity, text: String) {
        val started = shadowOf(activity).peekNextStartedActivityForResult()
        if (started != null && started.intent.action == RecognizerIntent.ACTION_RECOGNIZE_SPEECH) {
            shadowOf(activity).getNextStartedActivityForResult()
            val data = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(text))
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data)
        } else {
            SpeechHost.say(text)
        }
        ShadowLooper.idleMainLooper()
    }

    /** METHOD(a|b|c): the call the page's script makes; prints and returns what the method returns. */
    @JvmStatic
    fun call(spec: String): Any? {
        val open = spec.indexOf('(')
        require(open > 0 && spec.endsWith(")")) { "js: step is METHOD(arg1|arg2...), not \"$spec\"" }
        val name = spec.substring(0, open).trim()
        val inner = spec.substring(open + 1, spec.length - 1)
        val target = interfaces.lastOrNull() ?: throw AssertionError("The activity added no JavaScript interface to a WebView")
        val candidates = target.javaClass.methods.filter { it.name == name && it.isAnnotationPresent(JavascriptInterface::class.java) }
        if (candidates.isEmpty()) throw AssertionError("${target.javaClass.name} has no @JavascriptInterface method $name")
        val args = if (inner.isEmpty()) emptyList() else inner.split("|")
        val method = candidates.firstOrNull { it.parameterCount == args.size }
            ?: candidates.firstOrNull { args.isEmpty() && it.parameterCount == 1 }
            ?: throw AssertionError("$name takes ${candidates.map { it.parameterCount }} arguments, the step gives ${args.size}")
        val values = convert(method, if (args.isEmpty() && method.parameterCount == 1) listOf("") else args)
        val before = Thread.getAllStackTraces().keys
        var result: Any? = null
        var error: Throwable? = null
        // A page's calls reach the object on the WebView's bridge thread, not on the main thread.
        val bridge = Thread({
            try {
                result = method.invoke(target, *values)
            } catch (e: java.lang.reflect.InvocationTargetException) {
                error = e.targetException
            }
        }, "JavaBridge")
        bridge.start()
        while (bridge.isAlive) {
            ShadowLooper.idleMainLooper()
            bridge.join(10)
        }
        error?.let { throw it }
        // Work the method started on threads of its own (network, disk) is waited for, at most 20 s.
        val started = Thread.getAllStackTraces().keys.filter { it !in before && it !== bridge && !it.isDaemon }
        val end = System.currentTimeMillis() + 20_000
        for (t in started) {
            while (t.isAlive && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                t.join(10)
            }
        }
        ShadowLooper.idleMainLooper()
        if (method.returnType != Void.TYPE) println("<- $name returns $result")
        return result
    }

    private fun convert(method: Method, args: List<String>): Array<Any?> =
        method.parameterTypes.mapIndexed { i, type ->
            val a = args[i]
            when (type) {
                java.lang.Boolean.TYPE, java.lang.Boolean::class.java -> a.trim().toBoolean()
                Integer.TYPE, Integer::class.java -> a.trim().toInt()
                java.lang.Long.TYPE, java.lang.Long::class.java -> a.trim().toLong()
                java.lang.Double.TYPE, java.lang.Double::class.java -> a.trim().toDouble()
                else -> a
            }
        }.toTypedArray()

    private val enginesStarted = java.util.Collections.newSetFromMap(java.util.WeakHashMap<Any, Boolean>())

    /**
     * The device's speech engine (Arabic and English voices installed): the last TextToSpeech the app made starts (at
     * most 5 s are waited for it), and what the app gave it to say is said to its end; prints the text.
     */
    @JvmStatic
    fun speech() {
        val end = System.currentTimeMillis() + 5_000
        var tts = ShadowTextToSpeech.getLastTextToSpeechInstance()
        while ((tts == null || tts in enginesStarted) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
            tts = ShadowTextToSpeech.getLastTextToSpeechInstance()
        }
        if (tts == null || tts in enginesStarted) throw AssertionError("The app started no speech engine")
        enginesStarted.add(tts)
        ShadowTextToSpeech.addLanguageAvailability(java.util.Locale("ar"))
        ShadowTextToSpeech.addLanguageAvailability(java.util.Locale.ENGLISH)
        val engine = shadowOf(tts)
        engine.onInitListener?.onInit(TextToSpeech.SUCCESS)
        val said = engine.lastSpokenText
        println("-> spoken " + (said ?: "(nothing)"))
        if (said != null) engine.utteranceProgressListener?.onDone(null)
        ShadowLooper.idleMainLooper()
    }

    /** Runs the due periodic work once, as the system's job scheduler would; prints the notifications then shown. */
    @JvmStatic
    fun runWork() {
        val results = WorkManager.getInstance(RuntimeEnvironment.getApplication()).runDueWork()
        if (results.isEmpty()) println("-> no work is due")
        for ((name, result) in results) println("-> work $name: $result")
        ShadowLooper.idleMainLooper()
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        for (n in shadowOf(manager).allNotifications) {
            val extras = n.extras
            println("-> notification " + extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + extras.getCharSequence(Notification.EXTRA_TEXT))
        }
    }

    /** The page's answer to the last script evaluated with a callback. */
    @JvmStatic
    fun reply(value: String) {
        val callback = pendingCallback ?: throw AssertionError("No script evaluated with a callback is waiting for the page")
        pendingCallback = null
        callback.onReceiveValue(value)
        ShadowLooper.idleMainLooper()
    }

    /** Prints what was sent to the page and the toasts shown since the last print. */
    @JvmStatic
    fun printSent() {
        synchronized(sent) {
            for (line in sent) println("-> page $line")
            sent.clear()
        }
        val toasts = ShadowToast.shownToastCount()
        if (toasts > toastsShown) {
            // the latest toast; earlier ones of the same step are counted
            println("-> toast " + ShadowToast.getTextOfLatestToast())
            toastsShown = toasts
        }
    }
}

/** The WebView shadow of the start and the page tests: records what the app hands to the page (see [PageBridge]). */
@Implements(WebView::class)
class RecordingWebView : ShadowWebView() {
    @Implementation
    override fun loadUrl(url: String) {
        PageBridge.sent.add("url: $url")
        super.loadUrl(url)
    }

    @Implementation
    override fun loadDataWithBaseURL(baseUrl: String?, data: String, mimeType: String?, encoding: String?, historyUrl: String?) {
        PageBridge.sent.add("html: $data")
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
    }

    @Implementation
    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        check(Looper.myLooper() == Looper.getMainLooper()) { "evaluateJavascript off the main thread: $script" }
        PageBridge.sent.add("js: $script")
        if (callback != null) PageBridge.pendingCallback = callback
        super.evaluateJavascript(script, callback)
    }

    @Implementation
    override fun addJavascriptInterface(obj: Any, name: String) {
        PageBridge.interfaces.add(obj)
        super.addJavascriptInterface(obj, name)
    }
}
