/*
 * Acts as the assistant's main activity. onCreate gets the activity-scoped AssistantViewModel and
 * runs device checks for an emulator build, su binaries, an attached debugger and a proxy. It
 * hands any findings to SecurityAlertActivity, then does first-run setup, permission prompts and
 * window setup before showing AssistantContentLambda. Launches that isAssistLaunch accepts skip
 * the first-run and permission steps, show over the lock screen and bump launchCounter.
 * onNewIntent repeats the window flags, the counter and the routine-command handling for intents
 * sent to a running instance.
 */
package com.elraro.assistant

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Debug
import android.provider.Settings
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableIntStateOf
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import app.chat.AssistantViewModel
import com.elraro.assistant.billing.BillingManager
import com.elraro.assistant.security.SecurityAlertActivity
import app.assistant2.UnlimitedChannels
import java.io.File
import java.net.Proxy
import java.net.ProxySelector
import java.net.URI
import app.assistant3.AssistantContentLambda
import app.assistant3.AssistantHelpers

class MainActivity : ComponentActivity() {

    /**
     * The callback runs whether or not permission was granted, so the overlay request always
     * follows the notification prompt.
     */
    val requestNotificationPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { requestOverlayPermission() }

    /**
     * Snapshot state, so composables reading it recompose on each increment, including assist
     * launches delivered through onNewIntent.
     */
    val launchCounter = mutableIntStateOf(0)

    /** The chat view model (activity scoped); the main screen shows its uiState. Set first thing in onCreate. */
    lateinit var viewModel: AssistantViewModel

    val settingsActiveChange = registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    /**
     * Does nothing once overlays are allowed. The "wake_word" counter is raised before the
     * settings screen opens, so after three prompts (counts 0, 1, 2) no more are shown. A failed
     * startActivity still uses up one prompt.
     */
    fun requestOverlayPermission() {
        if (!Settings.canDrawOverlays(this)) {
            val prefs = getSharedPreferences("wake_word", MODE_PRIVATE)
            val asked = prefs.getInt("overlay_asked_count", 0)
            if (asked < 3) {
                prefs.edit().putInt("overlay_asked_count", asked + 1).apply()
                try {
                    startActivity(
                        Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:$packageName")
                        )
                    )
                } catch (_: Exception) {
                    // ignore
                }
            }
        }
    }

    /**
     * Non-assist intents return early and leave alone any flags an earlier assist launch set.
     */
    fun applyAssistWindowFlags(intent: Intent?) {
        if (!isAssistLaunch(intent)) return
        // From API 27 these Activity methods replace the deprecated window flags used in the else
        // branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            @Suppress("DEPRECATION")
            window.addFlags(
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
            )
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider.create(this)[AssistantViewModel::class]

        window.setFlags(0, 0)

        // Each check adds at most one message. A non-empty list opens the alert screen, but
        // onCreate carries on and this activity is not finished.
        val threats = mutableListOf<String>()

        // محاكي هواتف
        if (Build.FINGERPRINT.startsWith("generic") ||
            Build.FINGERPRINT.startsWith("unknown") ||
            Build.MODEL.contains("google_sdk") ||
            Build.MODEL.contains("Emulator") ||
            Build.MODEL.contains("Android SDK built for x86") ||
            Build.MANUFACTURER.contains("Genymotion") ||
            Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic") ||
            "google_sdk" == Build.PRODUCT) {
            threats.add("تشغيل على محاكي (Emulator)")
        }

        // فحص الروت (Root Check)
        val paths = arrayOf(
            "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
            "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"
        )
        // break stops after the first su path found, so several matches still add only one root
        // message.
        for (path in paths) {
            if (File(path).exists()) {
                threats.add("الهاتف مروت (Root) - يمكن التجسس على البيانات")
                break
            }
        }

        // فحص المنفذ البرمجي (Debugger Attached)
        if (Debug.isDebuggerConnected() || Debug.waitingForDebugger()) {
            threats.add("محاولة ربط أداة تصحيح (Debugger)")
        }

        // فحص شبكة الإنترنت (Proxy / VPN)
        val proxyHost = System.getProperty("http.proxyHost")
        val proxyPort = System.getProperty("http.proxyPort")
        // Both system properties must be set. Otherwise the default ProxySelector is asked about a
        // fixed HTTPS URI, and only a first entry that is not DIRECT counts.
        if (proxyHost != null && proxyPort != null) {
            threats.add("شبكة غير آمنة أو برنامج تجسس (Proxy/VPN)")
        } else {
            val proxySelector = ProxySelector.getDefault()
            val proxies = proxySelector?.select(URI("https://www.google.com"))
            if (proxies != null && proxies.isNotEmpty() && proxies[0].type() != Proxy.Type.DIRECT) {
                threats.add("شبكة غير آمنة أو برنامج تجسس (Proxy/VPN)")
            }
        }

        if (threats.isNotEmpty()) {
            // The messages travel as the "threats" string array list extra.
            val intent = Intent(this, SecurityAlertActivity::class.java).apply {
                putStringArrayListExtra("threats", ArrayList(threats))
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            startActivity(intent)
        }


        try {
            val prefs = applicationContext.getSharedPreferences("elraro_security", MODE_PRIVATE)

            // An assist launch asks for the microphone (AssistantContent): the first-start requests wait for the next start.
            if (!prefs.getBoolean("auto_started", false) && !isAssistLaunch(intent)) {
                prefs.edit().putBoolean("auto_started", true).apply()
                AssistantHelpers.schedulePeriodicScan(this)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 7302)
                    }
                }
            }
        } catch (_: Exception) {}

        applyAssistWindowFlags(intent)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        if (Build.VERSION.SDK_INT >= 35) {
            enableEdgeToEdge()
        } else {
            WindowCompat.setDecorFitsSystemWindows(window, true)
        }

        // Only a fresh, non-assist start prompts. On API 33+ without notification permission that
        // prompt comes first and its callback asks for overlays; otherwise the overlay request
        // runs directly.
        if (savedInstanceState == null && !isAssistLaunch(intent)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
            ) {
                requestNotificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                requestOverlayPermission()
            }
        }

        // The intro shows only when it was not seen before, the launch is not an assist launch,
        // and the intent has neither a non-blank ROUTINE_COMMAND nor SHARE_LAUNCH true. For
        // example, an intent with ROUTINE_COMMAND "lights" gives false.
        val shouldShowIntro = !getSharedPreferences("intro_prefs", MODE_PRIVATE).getBoolean("intro_seen_v2", false) &&
            !isAssistLaunch(intent) &&
            run {
                val routineCommand = intent?.getStringExtra("com.elraro.assistant.ROUTINE_COMMAND")
                val shareLaunch = intent?.getBooleanExtra("com.elraro.assistant.SHARE_LAUNCH", false) == true
                routineCommand.isNullOrBlank() && !shareLaunch
            }

        // Skipping restored instances keeps a configuration change from counting the same assist
        // launch twice. The same check below keeps a recreated activity from posting the routine
        // command again.
        if (savedInstanceState == null && isAssistLaunch(intent)) {
            launchCounter.intValue = launchCounter.intValue + 1
        }

        if (savedInstanceState == null) {
            handleRoutineCommand(intent)
        }

        setContent {
            AssistantContentLambda(
                shouldShowIntro = shouldShowIntro,
                activity = this@MainActivity,
            )
        }
    }

    override fun onDestroy() {
        BillingManager.disconnect()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        applyAssistWindowFlags(intent)
        // Replacing the stored intent makes later reads of intent, such as the one in onResume,
        // see the newest launch.
        setIntent(intent)
        if (isAssistLaunch(intent)) {
            launchCounter.intValue = launchCounter.intValue + 1
        }
        handleRoutineCommand(intent)
    }

    /**
     * The extras are removed before posting, so each command is consumed once from this intent. A
     * notification id of 0 means there is no notification to cancel.
     */
    fun handleRoutineCommand(intent: Intent?) {
        intent ?: return
        val routineCommand = intent.getStringExtra("com.elraro.assistant.ROUTINE_COMMAND")
        if (!routineCommand.isNullOrBlank()) {
            intent.removeExtra("com.elraro.assistant.ROUTINE_COMMAND")
            val notifId = intent.getIntExtra("routine_notif_id", 0)
            if (notifId != 0) {
                intent.removeExtra("routine_notif_id")
                val manager = getSystemService(NotificationManager::class.java)
                manager?.cancel(notifId)
            }
            UnlimitedChannels.post(routineCommand)
        }
    }

    /**
     * Billing is checked at once, and for non-assist launches once more 1.5 s later through the
     * decor view's handler.
     */
    override fun onResume() {
        super.onResume()
        BillingManager.resumeChecking()
        if (!isAssistLaunch(intent)) {
            window.decorView.postDelayed({
                BillingManager.resumeChecking()
            }, 1500L)
        }
    }

    companion object {
        /** The class's Compose stability flags (0: stable), read by the content lambdas. */
        const val stable = 0

        /**
         * Returns true for ACTION_ASSIST or an AUTO_LISTEN extra of true; a null intent gives
         * false.
         */
        fun isAssistLaunch(intent: Intent?): Boolean =
            intent?.action == Intent.ACTION_ASSIST ||
                intent?.getBooleanExtra("com.elraro.assistant.AUTO_LISTEN", false) == true
    }
}
