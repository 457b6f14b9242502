/*
 * Builds LayoutNodes on demand from a fixed set of constructor arguments.
 */
package app.layout

import android.content.Context
import android.view.View
import androidx.compose.ui.node.Owner

/**
 * Each call to invoke creates a new AnimationState and returns that state's layoutNode.
 */
class LayoutNodeFactory(private val context: Context, private val factory: (Owner) -> Unit, private val state: LayoutState, private val parent: LayoutParent, private val layoutId: Int, private val view: View) : () -> LayoutNode {
  override fun invoke(): LayoutNode {
    // Throws ClassCastException if view is not an Owner.
    return AnimationState(context, factory, state, parent, layoutId, view as Owner).layoutNode
  }
}
