/*
 * Walks the permission steps that come before a screen recording: an optional microphone
 * disclosure, then the notification permission, then the system screen-capture consent. Results go
 * to ScreenRecordResultHandler instances built with this activity and indexes 0 to 2, and the
 * dialog buttons use DialogClickListener with 0 or 1. The launchers, micEnabled and the two step
 * methods stay public for those classes. Opening the activity while the recording state is not
 * IDLE stops the service and closes instead.
 */
package com.elraro.assistant

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.assistant3.DialogClickListener
import app.assistant3.ScreenRecordResultHandler
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.elraro.assistant.service.ScreenRecordService
import app.assistant2.RecordingState
import app.assistant2.ScreenRecordUtils
import app.chat.Language

/**
 * Covers the casts of ScreenRecordResultHandler to the generic ActivityResultCallback types the
 * launchers expect.
 */
@Suppress("UNCHECKED_CAST")
class ScreenRecordActivity : ComponentActivity() {
    /**
     * Loaded from the "screen_record" prefs key "mic" in onCreate, before the disclosure decision.
     */
    @JvmField
    var micEnabled: Boolean = false

    /**
     * Registered in property initializers, so they exist before the activity is started, as
     * registerForActivityResult requires.
     */
    val notificationLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ScreenRecordResultHandler(this, 0) as ActivityResultCallback<Boolean>,
    )

    @JvmField
    val audioPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ScreenRecordResultHandler(this, 1) as ActivityResultCallback<Boolean>,
    )

    val projectionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ScreenRecordResultHandler(this, 2) as ActivityResultCallback<ActivityResult>,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any state other than IDLE stops the service and finishes without prompting.
        if (ScreenRecordUtils.recordingStateFlow.value != RecordingState.IDLE) {
            ScreenRecordService.stop(this)
            finish()
            return
        }
        micEnabled = applicationContext
            .getSharedPreferences("screen_record", MODE_PRIVATE)
            .getBoolean("mic", false)
        // The disclosure appears only when the mic is wanted and RECORD_AUDIO is missing. The
        // dialog cannot be cancelled, and the return leaves the next step to the button listeners.
        if (micEnabled && ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            val storedLang = getSharedPreferences("va_proactive", MODE_PRIVATE).getString("lang", null)
            // The stored name is matched against Language enum names; a missing or unknown value
            // falls back to the system default. startProjectionRequest repeats this lookup.
            val provider = Language.values().firstOrNull { it.name == storedLang } ?: Language.systemDefault()
            AlertDialog.Builder(this)
                .setTitle(provider.text("إفصاح عن الإذن", "Permission disclosure"))
                .setMessage(
                    provider.text(
                        "يحتاج Norvane AI إلى الميكروفون من أجل تسجيل الصوت مع فيديو الشاشة. يمكنك الرفض وسيُسجَّل الفيديو بدون صوت.",
                        "Norvane AI needs access to the microphone to record sound with the screen video. You can decline and the video will have no sound.",
                    ),
                )
                .setCancelable(false)
                .setPositiveButton(
                    provider.text("متابعة", "Continue"),
                    DialogClickListener(0, this),
                )
                .setNegativeButton(
                    provider.text("ليس الآن", "Not now"),
                    DialogClickListener(1, this),
                )
                .show()
            return
        }
        ensureNotificationPermission()
    }

    fun ensureNotificationPermission() {
        // Below API 33, or when permission is already granted, the flow goes straight to the
        // capture consent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            notificationLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            startProjectionRequest()
        }
    }

    fun startProjectionRequest() {
        try {
            val mpm = getSystemService(MediaProjectionManager::class.java)
            // A null MediaProjectionManager or a failed launch ends in the catch, which shows a
            // localized toast and finishes.
            projectionLauncher.launch(mpm!!.createScreenCaptureIntent())
        } catch (_: Exception) {
            val storedLang = getSharedPreferences("va_proactive", MODE_PRIVATE).getString("lang", null)
            val provider = Language.values().firstOrNull { it.name == storedLang } ?: Language.systemDefault()
            Toast.makeText(this, provider.text("تعذّر طلب إذن تسجيل الشاشة.", "Could not request screen recording permission."), Toast.LENGTH_SHORT).show()
            finish()
        }
    }
}
