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

  private var shareHandled = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val intent = intent ?: run {
      finish()
      return
    }
    // A recreated instance handles the share again only if it did not complete before, so the same share is not handled twice.
    val alreadyHandled = savedInstanceState?.getBoolean(KEY_SHARE_HANDLED, false) ?: false
    if (!alreadyHandled && intent.action == Intent.ACTION_SEND) {
      // Tied to lifecycleScope, so the handling is cancelled if the activity is destroyed.
      lifecycleScope.launch {
        handleSharedIntent(this@ShareReceiverActivity, intent)
        shareHandled = true
      }
    } else {
      finish()
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putBoolean(KEY_SHARE_HANDLED, shareHandled)
  }

  private companion object {
    private const val KEY_SHARE_HANDLED = "share_handled"
  }
}
