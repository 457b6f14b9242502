@file:JvmName("CollectionUtils")

package voicelist

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.assist.ReasonListCard
import app.chat.Language
import app.voice.VoiceInfo

/**
 * One list of the voice sheet: a full-width card whose content is the decompiled ReasonListCard (the title, then per
 * voice a row with its radio, name and description, and a preview button). The row and its radio choose the voice
 * ([onSelect]; [voiceId] is the chosen one); the button ([onPreview], enabled with [hasKey]) plays or stops a sample,
 * and shows on the voice [playing] a spinner while [loading], else a stop mark.
 */
@Composable
fun voiceSection(
    title: String, voices: List<VoiceInfo>, strings: Language, voiceId: String, playing: String?, loading: Boolean,
    hasKey: Boolean, onSelect: (VoiceInfo) -> Unit, onPreview: (VoiceInfo) -> Unit,
) {
    val content = ReasonListCard(title, ArrayList(voices), playing, onSelect, voiceId, onPreview, hasKey, strings, loading)
    Card(Modifier.fillMaxWidth()) {
        @Suppress("UNCHECKED_CAST")
        (content as Function3<Any?, Composer, Int, Any?>).invoke(this, currentComposer, 0)
    }
}
