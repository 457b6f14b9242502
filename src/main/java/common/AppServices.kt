package common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.Language
import com.google.firebase.firestore.FirebaseFirestore

/** Shared pieces of the assistant screen (the decompiled AssistantScreen's AppServices). */
object AppServices {
    /** The app's Firestore (the profile and licence documents). */
    @JvmStatic
    fun firestore(): FirebaseFirestore = FirebaseFirestore.getInstance()

    /** The reply language: one chip per language, [language] selected; a tap hands the chosen one to [onSelect]. */
    @JvmStatic
    @Composable
    fun LanguagePicker(language: Language, onSelect: (Language) -> Unit, modifier: Modifier?) {
        Row(modifier ?: Modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for (option in Language.values()) {
                FilterChip(
                    selected = option == language,
                    onClick = { onSelect(option) },
                    label = { Text(if (option == Language.ARABIC) "العربية" else "English") },
                )
            }
        }
    }
}
