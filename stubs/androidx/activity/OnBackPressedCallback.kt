// Stand-in for androidx.activity:activity OnBackPressedCallback: a back handler that can be enabled and removed.
package androidx.activity

abstract class OnBackPressedCallback(enabled: Boolean) {

    var isEnabled: Boolean = enabled

    internal var dispatcher: OnBackPressedDispatcher? = null

    abstract fun handleOnBackPressed()

    fun remove() {
        dispatcher?.remove(this)
        dispatcher = null
    }
}
