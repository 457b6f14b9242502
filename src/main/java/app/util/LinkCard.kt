// LinkCard moved unchanged out of AppUtils.kt (an R8-merged facade kept out of the build) and mended: a message's
// video (videoUrl) in its card, VideoStatusContent with Play and Save; AttachmentCard, moved and mended the same
// way: a message's music (audioUrl), ScreenContent kind 3 with Play and Save.
package app.util

import android.content.Context
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.assist.VideoStatusContent
import app.assistant.ui.ScreenContent
import app.chat.Language as AppLanguage
import app.ui.UiCompat
import androidx.compose.runtime.Composer as p_2

/**
 * Draws a card up to 320 dp wide whose content is a VideoStatusContent built from the link, the
 * language, the current Context, a remembered loading flag and a remembered coroutine scope. The
 * colors come from the secondary container pair of the color scheme.
 */
@OptIn(InternalComposeApi::class)
fun LinkCard(link: String, language: AppLanguage, composer: p_2, changed: Int) {
    composer.startRestartGroup(-2123077445)
    // Bits 6 are the slot for link. When the caller left them at 0, composer.changed(link)
    // decides: 4 marks a new value and 2 an equal one.
    var dirty = if ((changed and 6) == 0) {
        (if (composer.changed(link)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        // Bits 0x30 are the slot for language, compared by ordinal. 32 marks a change and 16 no
        // change.
        dirty = dirty or (if (composer.changed(language.ordinal)) 32 else 16)
    }
    // The mask 0x13 keeps bit 0 plus the 2-bit of each slot. A result of 18 means bit 0 is clear
    // and neither slot reads 4. Only then, and only while the composer is skipping, is the body
    // skipped.
    if ((dirty and 0x13) == 18 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val context = composer.consume(LocalContext) as Context
        var scopeHolder = composer.rememberedValue()
        val empty = Composer.Empty
        // The coroutine scope is created once and remembered, so work launched from the card keeps
        // one scope across recompositions.
        if (scopeHolder == empty) {
            val compositionScope = ComposeCalls.compositionScope(composer)
            val canceller = ComposeCalls.canceller(compositionScope)
            composer.updateRememberedValue(canceller)
            scopeHolder = canceller
        }
        val coroutineScope = ComposeCalls.scopeOf(scopeHolder)
        val isHttps = link.startsWith("https://", true)
        val linkChanged = (dirty and 0xe) == 4
        var loadingHolder = composer.rememberedValue()
        // A link whose slot reads 4 gets a fresh false loading flag. Switching from link A to link
        // B therefore drops any loading state left over from A.
        if (linkChanged || loadingHolder == empty) {
            loadingHolder = mutableStateOf(false, structuralEqualityPolicy())
            composer.updateRememberedValue(loadingHolder)
        }
        val isLoading = loadingHolder as MutableState<*>
        val colorScheme = ComposeCalls.colorScheme(composer)
        val cardColor = colorScheme.secondaryContainer.value.toLong()
        val onCardColor = colorScheme.onSecondaryContainer.value.toLong()
        val cardShape = RoundedCornerShape(16.dp)
        UiCompat.surface(
            Modifier.widthIn(0.dp, 320.dp), cardShape, cardColor, onCardColor,
            0.0f, 0.0f, null,
            ComposeCalls.lambda(796408640, VideoStatusContent(isHttps, language, link, context, isLoading, coroutineScope), composer),
            composer, 12582918, 112
        )
    }
    // A non-null restart scope receives the caller's original changed value, not dirty, along with
    // the int 3. AttachmentCard passes 2 instead.
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(TextBlockRecomposer(link, language, changed, 3))
    }
}

/**
 * Same flow as LinkCard, with four differences: the content is ScreenContent, there is no https
 * check, the colors come from the tertiary container pair, and the restart scope gets 2.
 */
@OptIn(InternalComposeApi::class)
fun AttachmentCard(attachment: String, language: AppLanguage, composer: p_2, changed: Int) {
    composer.startRestartGroup(571383761)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.changed(attachment)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(language.ordinal)) 32 else 16)
    }
    if ((dirty and 0x13) == 18 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val context = composer.consume(LocalContext) as Context
        var scopeHolder = composer.rememberedValue()
        val empty = Composer.Empty
        if (scopeHolder == empty) {
            val compositionScope = ComposeCalls.compositionScope(composer)
            val canceller = ComposeCalls.canceller(compositionScope)
            composer.updateRememberedValue(canceller)
            scopeHolder = canceller
        }
        val coroutineScope = ComposeCalls.scopeOf(scopeHolder)
        val attachmentChanged = (dirty and 0xe) == 4
        var loadingHolder = composer.rememberedValue()
        // As in LinkCard, a changed attachment resets the loading flag to false.
        if (attachmentChanged || loadingHolder == empty) {
            loadingHolder = mutableStateOf(false, structuralEqualityPolicy())
            composer.updateRememberedValue(loadingHolder)
        }
        val isLoading = loadingHolder as MutableState<*>
        val colorScheme = ComposeCalls.colorScheme(composer)
        val cardColor = colorScheme.tertiaryContainer.value.toLong()
        val onCardColor = colorScheme.onTertiaryContainer.value.toLong()
        val cardShape = RoundedCornerShape(16.dp)
        UiCompat.surface(
            Modifier.widthIn(0.dp, 320.dp), cardShape, cardColor, onCardColor,
            0.0f, 0.0f, null,
            ComposeCalls.lambda(-804097450, ScreenContent(language, attachment, context, isLoading, coroutineScope), composer),
            composer, 12582918, 112
        )
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(TextBlockRecomposer(attachment, language, changed, 2))
    }
}
