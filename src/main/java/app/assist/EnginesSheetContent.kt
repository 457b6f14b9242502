package app.assist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.assistant.AiProvider
import app.assistant.AiSettingsState
import app.assistant.MapperLambda
import app.chat.Language
import app.ui.switchRow

/**
 * The AI models sheet's body (EnginesSheet kind 0): one card per AI provider (ModelSelectionUi.providerCard: its radio
 * button makes it the chat's provider, its model menu picks the provider's model, both stored by ProviderSettings),
 * then the fallback and web search switches (MapperLambda 16 and 15 store them in ProviderSettings). AiChatClient reads
 * the provider, its model and the fallback switch for each request.
 */
@Composable
fun EnginesSheetContent(language: Language, settings: AiSettingsState) {
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)
            .navigationBarsPadding().padding(bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(language.pick("نماذج الذكاء الاصطناعي", "AI models"), style = MaterialTheme.typography.titleLarge)
        Text(
            language.pick("اختر المحرك الذي يجيب في المحادثة ونموذجه.", "Choose the engine that answers in the chat, and its model."),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        for (provider in AiProvider.values()) {
            ModelSelectionUi.providerCard(provider, language, settings, currentComposer, 0)
        }
        switchRow(
            language.pick("التبديل التلقائي", "Automatic fallback"),
            language.pick("عند فشل المحرك المختار يُجرَّب محرك آخر.", "When the chosen engine fails, another one is tried."),
            settings.fallback, true, { MapperLambda(16).invoke(it) },
        )
        switchRow(
            language.pick("البحث في الويب", "Web search"),
            language.pick("يبحث المحرك في الويب عند الحاجة.", "The engine searches the web when needed."),
            settings.webSearch, true, { MapperLambda(15).invoke(it) },
        )
    }
}
