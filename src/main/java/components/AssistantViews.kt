package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.assist.AnimeCharacter
import app.avatar.CharacterMessageView
import androidx.compose.ui.unit.dp
import app.chat.AssistantMessage
import app.chat.Language

/** Views of the assistant screen (the decompiled AssistantScreen's AssistantViews). */
object AssistantViews {
    /**
     * What the assistant is doing under the input bar: listening (with [partialText], the words heard so far),
     * thinking or speaking, and the [error] while the status is the error's; nothing while idle.
     */
    @JvmStatic
    @Composable
    fun StatusPanel(status: AssistantMessage, partialText: String?, error: String?, language: Language, modifier: Modifier?) {
        val line = when (status) {
            AssistantMessage.LISTENING -> partialText?.takeIf { it.isNotBlank() } ?: language.pick("أستمع…", "Listening…")
            AssistantMessage.PROCESSING -> language.pick("أفكر…", "Thinking…")
            AssistantMessage.SPEAKING -> language.pick("أتحدث…", "Speaking…")
            else -> null
        }
        Column((modifier ?: Modifier).fillMaxWidth()) {
            if (line != null) {
                Text(line, Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp), color = MaterialTheme.colorScheme.primary)
            }
            if (status == AssistantMessage.ERROR && !error.isNullOrBlank()) {
                Text(error, Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp), color = MaterialTheme.colorScheme.error)
            }
        }
    }

    /**
     * The assistant's character before the first question: the chosen character as CharacterMessageView draws it
     * (posed by [status]), and [label] under it. [modifier] carries the tap that switches the character.
     */
    @JvmStatic
    @Composable
    fun CharacterAvatar(character: AnimeCharacter, status: AssistantMessage, modifier: Modifier, label: String) {
        Column(modifier, horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically)) {
            CharacterMessageView.show(character, status, Modifier.size(200.dp))
            Text(label, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyMedium)
        }
    }

    /**
     * The payment banner the decompiled screen shows above the status when its hint state is on. Its content is in
     * no file of the tree (OnboardingScreensKt.PaymentBanner, which the screen calls, and the B twin
     * OnboardingUi.LicenseStatus are both missing), so it draws nothing; the main screen keeps that state off.
     */
    @JvmStatic
    @Composable
    fun PaymentBanner() {
    }
}
