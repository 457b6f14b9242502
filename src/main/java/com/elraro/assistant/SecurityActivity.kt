/*
 * Hosts the SecurityContent Compose screen, passing this activity as its context and an
 * AiChatClient built with a null argument; it also owns an IO-dispatched coroutine scope that
 * onDestroy cancels.
 */
package com.elraro.assistant

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.assistant3.SecurityContent
import app.assistant.AiChatClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

class SecurityActivity : ComponentActivity() {

  val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
  val viewModel = AiChatClient(null)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContent {
      SecurityContent(
        context = this,
        viewModel = viewModel,
      )
    }
  }

  override fun onDestroy() {
    scope.cancel()
    super.onDestroy()
  }
}
