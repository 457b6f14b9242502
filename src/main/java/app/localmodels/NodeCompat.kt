package app.localmodels

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

/**
 * Java-callable forms of the Compose layout steps the decompiled local-models content calls under value-class names
 * Java cannot write (Updater.set-impl, padding-3ABfNKs, height-3ABfNKs): setting a property of the layout node being
 * emitted (ComposeUiNode, which Kotlin outside Compose may not name: N), its composite key hash, the dp
 * modifiers, and the panel's colour and progress line (ModelsPanelContent).
 */
object NodeCompat {
    /** Updater.set: [setter] runs on the node when [value] is new or changed. */
    @JvmStatic
    fun <N, T> set(value: T, setter: N.(T) -> Unit, composer: Composer) {
        Updater<N>(composer).set(value, setter)
    }

    /** The node's composite key hash, written when the node is new or the remembered hash differs. */
    @JvmStatic
    fun <N> setKeyHash(hash: Int, composer: Composer, setter: N.(Int) -> Unit) {
        if (composer.inserting || composer.rememberedValue() != hash) {
            composer.updateRememberedValue(hash)
            composer.apply(hash, setter)
        }
    }

    /** Modifier.padding(all = [dp]). */
    @JvmStatic
    fun padding(modifier: Modifier, dp: Float): Modifier = modifier.padding(dp.dp)

    /** Modifier.height([dp]). */
    @JvmStatic
    fun height(modifier: Modifier, dp: Float): Modifier = modifier.height(dp.dp)

    /** The scheme's primary container colour (ColorScheme.primaryContainer), packed. */
    @JvmStatic
    fun primaryContainer(scheme: ColorScheme): Long = scheme.primaryContainer.value.toLong()

    /** material3 LinearProgressIndicator(progress, modifier), the determinate one, the rest at the library's defaults. */
    @JvmStatic
    @Composable
    fun linearProgress(progress: () -> Float, modifier: Modifier) {
        LinearProgressIndicator(progress, modifier)
    }
}
