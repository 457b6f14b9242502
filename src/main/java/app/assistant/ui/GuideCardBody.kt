package app.assistant.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.Language

/**
 * The inside of a guide card (SettingsCard's content, GuideCardContent): its emoji and title, its text, and one
 * button an example; a tapped example goes to [onExampleClick] (the guide's CommandResultHandler). Texts are picked
 * in [language]. The card's actions ([onCardAction]) have no drawing in the tree and the catalogue's cards have none.
 */
@Composable
fun GuideCardBody(language: Language, card: GuideCard, onExampleClick: (Any?) -> Any?, onCardAction: (Any?) -> Any?) {
    Column(Modifier.padding(12.dp)) {
        val title = language.pick(card.titleAr, card.titleEn)
        Text(if (card.emoji.isEmpty()) title else card.emoji + " " + title, style = MaterialTheme.typography.titleMedium)
        val body = language.pick(card.bodyAr, card.bodyEn)
        if (body.isNotEmpty()) Text(body, style = MaterialTheme.typography.bodyMedium)
        for (example in card.examples) {
            example as GuideExample
            TextButton(onClick = { onExampleClick(example) }) { Text(language.pick(example.textAr, example.textEn)) }
        }
    }
}

/** A guide category's header (CategoryHeader): its name in [language]. */
@Composable
fun GuideCategoryHeader(language: Language, category: FeatureCategory) {
    Text(language.pick(category.nameAr, category.nameEn), style = MaterialTheme.typography.titleSmall)
}
