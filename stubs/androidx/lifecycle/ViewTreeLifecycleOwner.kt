// Stand-in for androidx.lifecycle:lifecycle-runtime's Android ViewTreeLifecycleOwner: the LifecycleOwner a view
// tree belongs to, found from any view in it.
@file:JvmName("ViewTreeLifecycleOwner")
package androidx.lifecycle

import android.view.View
import java.util.WeakHashMap

private val lifecycleOwners = WeakHashMap<View, LifecycleOwner?>()

@JvmName("set")
fun View.setViewTreeLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
    lifecycleOwners[this] = lifecycleOwner
}

@JvmName("get")
fun View.findViewTreeLifecycleOwner(): LifecycleOwner? {
    var view: View? = this
    while (view != null) {
        lifecycleOwners[view]?.let { return it }
        view = view.parent as? View
    }
    return null
}
