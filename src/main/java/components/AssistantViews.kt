package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.assist.AnimeCharacter
import androidx.compose.ui.unit.dp
import app.chat.AssistantMessage
import app.chat.Language

/** Views of the assistant screen (the decompiled AssistantScreen's AssistantViews). */
object AssistantViews {
    /**
     * What the assistant is doing under the input bar: listening (with [partialText], the words heard so far),
     * thinking or speaking, and the last [error]; nothing while idle without an error.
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
            if (!error.isNullOrBlank()) {
                Text(error, Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp), color = MaterialTheme.colorScheme.error)
            }
        }
    }

    /**
     * The assistant's character before the first question: a round badge in the character's aura colour with its
     * initial in its hair colour (ringed in the primary colour while the assistant listens or speaks), and [label]
     * under it. [modifier] carries the tap that switches the character. The full drawing of the character
     * (app.assist.CharacterDrawer and its graphics helpers) is not in the build.
     */
    @JvmStatic
    @Composable
    fun CharacterAvatar(character: AnimeCharacter, status: AssistantMessage, modifier: Modifier, label: String) {
        val active = status == AssistantMessage.LISTENING || status == AssistantMessage.SPEAKING
        Column(modifier, horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically)) {
            Box(
                Modifier
                    .size(if (active) 168.dp else 160.dp)
                    .background(if (active) MaterialTheme.colorScheme.primary else Color.Transparent, CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                val aura = Color(character.aura.toULong())
                Box(Modifier.size(160.dp).background(aura, CircleShape), contentAlignment = Alignment.Center) {
                    Text(character.nameEn.take(1), color = if (aura.luminance() > 0.5f) Color.Black else Color.White, fontSize = 72.sp)
                }
            }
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
