// ImageBlock moved unchanged out of AppUtils.kt (an R8-merged facade kept out of the build) and mended; the pieces
// it names that stand nowhere in the tree (ImageLoader, ExportResultHandler kind 3, ImageCardContent kind 4,
// TextBlockRecomposer) are written below from its calls, file-private.
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.MessageFormatter
import app.assist.LoadHeaderCoroutine
import app.assistant.ui.ButtonLabelContent
import app.chat.Language as AppLanguage
import app.ui.UiCompat
import androidx.compose.runtime.Composer as p_2
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * A generated or attached picture in its chat message: the file at [image] is decoded off the main thread
 * (LoadHeaderCoroutine) and shown in a card with its Save button (a document the user picks gets a PNG copy).
 * Nothing is drawn until the picture is decoded, or when it cannot be.
 */
@OptIn(InternalComposeApi::class)
fun ImageBlock(image: String, language: AppLanguage, composer: p_2, changed: Int) {
    composer.startRestartGroup(-136882213)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.changed(image)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(language.ordinal)) 32 else 16)
    }
    // 0x12 is both "unchanged" bits (2 and 16) with bit 0 clear. AttachmentCard, LinkCard and
    // ExportCodeBlocksButton use the same test.
    if ((dirty and 0x13) == 18 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val context = composer.consume(LocalContext) as Context
        val imageBits = dirty and 0xe
        var bitmapHolder = composer.rememberedValue()
        val empty = Composer.Empty
        // A new image resets the decoded bitmap to null, so the previous picture is not shown
        // while the new one loads.
        if (imageBits == 4 || bitmapHolder == empty) {
            bitmapHolder = mutableStateOf(null, structuralEqualityPolicy())
            composer.updateRememberedValue(bitmapHolder)
        }
        val bitmapState = bitmapHolder as MutableState<ImageBitmap?>
        val loaderInvalid = composer.changedInstance(bitmapState) or (imageBits == 4)
        var loader = composer.rememberedValue()
        if (loaderInvalid || loader == empty) {
            loader = ImageLoader(image, bitmapState, null)
            composer.updateRememberedValue(loader)
        }
        ComposeCalls.launchedEffect(image, loader as Function2<*, *, *>, composer)
        val createDocument = ActivityResultContracts.CreateDocument("image/png")
        val saveInvalid = (imageBits == 4) or composer.changed(context) or ((dirty and 0x70) == 32)
        var onSaveResult = composer.rememberedValue()
        if (saveInvalid || onSaveResult == empty) {
            onSaveResult = ExportResultHandler(context, language, image, 3)
            composer.updateRememberedValue(onSaveResult)
        }
        val saveLauncher = ComposeCalls.launcher(createDocument, onSaveResult as Function1<*, *>, composer)
        // While bitmap is null the card is left out entirely, and the restart lambda is registered
        // with variant 0 before returning.
        val bitmap = bitmapState.value as ImageBitmap?
        if (bitmap == null) {
            // nothing to show until the image has been decoded
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(TextBlockRecomposer(image, language, changed, 0))
                return
            }
            return
        }
        val cardColor = ComposeCalls.colorScheme(composer).surfaceVariant.value.toLong()
        val cardShape = RoundedCornerShape(12.dp)
        UiCompat.surface(
            Modifier.fillMaxWidth(1.0f), cardShape, cardColor, 0L, 0.0f, 0.0f, null,
            ComposeCalls.lambda(-1512363424, ImageCardContent(bitmap, saveLauncher, language, 4), composer), composer,
            12582918, 120
        )
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(TextBlockRecomposer(image, language, changed, 1))
    }
}

/** The decoding effect: LoadHeaderCoroutine puts the scaled picture (or null) into [bitmapState]. */
private class ImageLoader(
    private val path: String,
    private val bitmapState: MutableState<ImageBitmap?>,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = LoadHeaderCoroutine(path, bitmapState)
}

/** Kind 3: the picked document gets the picture as PNG; a short notice says whether it was saved. */
private class ExportResultHandler(
    private val context: Context,
    private val language: AppLanguage,
    private val image: String,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        if (uri == null) return
        val saved = try {
            context.contentResolver.openOutputStream(uri)?.use { out ->
                android.graphics.BitmapFactory.decodeFile(image)?.compress(Bitmap.CompressFormat.PNG, 100, out)
            } == true
        } catch (e: Exception) {
            false
        }
        MessageFormatter.showMessage(0, language, context,
            if (saved) "تم حفظ الصورة" else "تعذّر حفظ الصورة",
            if (saved) "Image saved" else "Could not save the image")
    }
}

/** Kind 4: the picture at full width, and under it Save (ButtonLabelContent kind 8), which asks where to save. */
@Suppress("UNUSED_PARAMETER")
private fun ImageCardContent(
    bitmap: ImageBitmap,
    saveLauncher: ActivityResultLauncher<*>,
    language: AppLanguage,
    kind: Int,
): @Composable () -> Unit = {
    Column {
        Image(bitmap, null, Modifier.fillMaxWidth().heightIn(max = 320.dp), contentScale = ContentScale.Fit)
        @Suppress("UNCHECKED_CAST")
        TextButton(onClick = { (saveLauncher as ActivityResultLauncher<String>).launch("image_" + System.currentTimeMillis() + ".png") }) {
            @Suppress("UNCHECKED_CAST")
            (ButtonLabelContent(language, 8) as Function3<RowScope, Composer, Int, Any?>).invoke(this, currentComposer, 0)
        }
    }
}

/**
 * ImageBlock's restart (LinkCard's, variant 3; AttachmentCard's, variant 2): composes it again with the same arguments (variant 0: before the
 * picture was decoded).
 */
internal class TextBlockRecomposer(
    private val image: String,
    private val language: AppLanguage,
    private val changed: Int,
    private val variant: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        if (variant == 2) AttachmentCard(image, language, composer, ComposeCalls.updateChangedFlags(changed or 1))
        else if (variant == 3) LinkCard(image, language, composer, ComposeCalls.updateChangedFlags(changed or 1))
        else ImageBlock(image, language, composer, ComposeCalls.updateChangedFlags(changed or 1))
    }
}
