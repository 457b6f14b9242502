package com.elraro.assistant

import android.app.Activity
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as CaptureContract
import com.elraro.assistant.service.ScreenCaptureService
import app.chat.Language
import app.chat.Language as LanguageProvider

/**
 * Requests MediaProjection consent (or reuses an existing grant), hands off to
 * [ScreenCaptureService], then moves its task to the back and finishes.
 */
class ScreenshotActivity : ComponentActivity() {

  /**
   * Read from the "analyze" extra in onCreate; false makes the service run with save_only set.
   */
  private var analyze = false

  /**
   * Registered as a property initializer so it exists before the activity starts, as
   * registerForActivityResult requires.
   */
  private val captureLauncher: ActivityResultLauncher<Intent> =
    registerForActivityResult(CaptureContract()) { result ->
      val data = result.data
      // A cancelled prompt or missing data shows a fixed message and closes without starting the
      // service.
      if (result.resultCode != Activity.RESULT_OK || data == null) {
        Toast.makeText(this, "تم إلغاء التقاط الشاشة.", Toast.LENGTH_SHORT).show()
        finish()
        return@registerForActivityResult
      }
      startForegroundService(
        Intent(this, ScreenCaptureService::class.java)
          .putExtra(ScreenCaptureService.EXTRA_RESULT_CODE, result.resultCode)
          .putExtra(ScreenCaptureService.EXTRA_RESULT_DATA, data)
          .putExtra("save_only", !analyze)
      )
      // The service owns the capture from here; this bridging activity is no longer needed.
      moveTaskToBack(true)
      finish()
    }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // A null intent or absent extra yields false, so the default is save only.
    analyze = intent?.getBooleanExtra("analyze", false) == true

    if (ScreenCaptureService.mediaProjection != null) {
      // Consent already granted this session — no prompt needed, just tell the running service.
      startForegroundService(
        Intent(this, ScreenCaptureService::class.java)
          .putExtra("reuse", true)
          .putExtra("save_only", !analyze)
      )
      moveTaskToBack(true)
      finish()
      return
    }

    try {
      val mediaProjectionManager = getSystemService(MediaProjectionManager::class.java)
      // If the manager is null, the !! throws inside the try and ends in the catch below.
      captureLauncher.launch(mediaProjectionManager!!.createScreenCaptureIntent())
    } catch (e: Exception) {
      // Could not show the system consent prompt at all — surface a readable message
      // written in the user's own app language, then close rather than leaving a dead end.
      val persisted = getSharedPreferences("va_proactive", MODE_PRIVATE).getString("lang", null)
      // A stored name that matches no Language value, or no stored name, uses the default
      // language.
      val lang = Language.values().firstOrNull { it.name == persisted } ?: LanguageProvider.defaultLanguage()
      Toast.makeText(
        this,
        lang.localized(
          arabic = "تعذّر طلب إذن التقاط الشاشة.",
          english = "Could not request screen capture permission.",
        ),
        Toast.LENGTH_SHORT
      ).show()
      finish()
    }
  }
}
