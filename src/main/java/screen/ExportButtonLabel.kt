package screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import app.chat.Language
import material.Texts

/**
 * The code export button's label (kind 6; the decompiled message item's ExportCodeBlocksButton): how many code blocks
 * of the reply go into the ZIP, worded as the app's other export labels ("Export PDF").
 */
class ExportButtonLabel(
    private val codeBlocks: List<*>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val language: Language,
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val label = language.pick("تصدير ZIP (" + codeBlocks.size + ")", "Export ZIP (" + codeBlocks.size + ")")
        Texts.text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
    }
}
