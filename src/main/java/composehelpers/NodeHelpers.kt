package composehelpers

import androidx.compose.runtime.Composer
import app.localmodels.NodeCompat
import node.SetterBlock

/** The invented name MarkdownKt uses for the compiled key-hash step of a layout node (see NodeCompat.setKeyHash). */
object NodeHelpers {
    @JvmStatic
    fun setKeyHash(hash: Int, composer: Composer, value: Int, setter: SetterBlock) {
        @Suppress("UNCHECKED_CAST")
        NodeCompat.setKeyHash(value, composer, setter.setter as Any?.(Int) -> Unit)
    }
}
