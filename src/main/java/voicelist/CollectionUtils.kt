@file:JvmName("CollectionUtils")

package voicelist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.Language
import app.voice.VoiceInfo

/**
 * One list of the voice sheet: its title, then a row per voice with the voice's name and description. Tapping a
 * row (or its radio button) chooses the voice ([onSelect]); the row whose id is [voiceId] is the chosen one. The
 * button at the end plays a sample of the voice ([onPreview]); on the voice whose sample is playing ([playing]) it
 * reads "Stop" ([loading] shows a spinner while the sample is being fetched). [hasKey] is
 * passed for the callers; the sheet warns about a missing key itself.
 */
@Composable
fun voiceSection(
    title: String, voices: List<VoiceInfo>, strings: Language, voiceId: String, playing: String?, loading: Boolean,
    hasKey: Boolean, onSelect: (VoiceInfo) -> Unit, onPreview: (VoiceInfo) -> Unit,
) {
    Text(title, style = MaterialTheme.typography.titleMedium)
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        for (voice in voices) {
            Row(
                modifier = Modifier.fillMaxWidth().clickable { onSelect(voice) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = voice.id == voiceId, onClick = { onSelect(voice) })
                Column(modifier = Modifier.weight(1f)) {
                    Text(strings.pick(voice.nameAr, voice.nameEn), style = MaterialTheme.typography.bodyLarge)
                    Text(
                        strings.pick(voice.descriptionAr, voice.descriptionEn),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
                if (loading && playing == voice.id) {
                    CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                } else {
                    TextButton(onClick = { onPreview(voice) }) {
                        Text(if (playing == voice.id) strings.pick("إيقاف", "Stop") else strings.pick("استماع", "Listen"))
                    }
                }
            }
        }
    }
}
