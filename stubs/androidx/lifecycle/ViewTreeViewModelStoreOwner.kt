// Stand-in for androidx.lifecycle:lifecycle-viewmodel's Android ViewTreeViewModelStoreOwner: the
// ViewModelStoreOwner a view tree belongs to, found from any view in it.
@file:JvmName("ViewTreeViewModelStoreOwner")
package androidx.lifecycle

import android.view.View
import java.util.WeakHashMap

private val viewModelStoreOwners = WeakHashMap<View, ViewModelStoreOwner?>()

@JvmName("set")
fun View.setViewTreeViewModelStoreOwner(viewModelStoreOwner: ViewModelStoreOwner?) {
    viewModelStoreOwners[this] = viewModelStoreOwner
}

@JvmName("get")
fun View.findViewTreeViewModelStoreOwner(): ViewModelStoreOwner? {
    var view: View? = this
    while (view != null) {
        viewModelStoreOwners[view]?.let { return it }
        view = view.parent as? View
    }
    return null
}
