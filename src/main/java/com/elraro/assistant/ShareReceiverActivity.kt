package com.elraro.assistant

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.assistant3.shareLaunchJob as handleSharedIntent

/**
 * Receives ACTION_SEND shares from other apps; any other launch just closes.
 */
class ShareReceiverActivity : ComponentActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val intent = intent ?: run {
      finish()
      return
    }
    // A recreated instance has saved state and finishes, so the same share is not handled twice.
    if (savedInstanceState == null && intent.action == Intent.ACTION_SEND) {
      // Tied to lifecycleScope, so the handling is cancelled if the activity is destroyed.
      lifecycleScope.launch { handleSharedIntent(this@ShareReceiverActivity, intent) }
    } else {
      finish()
    }
  }
}
