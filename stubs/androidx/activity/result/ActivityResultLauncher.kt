// Stand-in for androidx.activity:activity ActivityResultLauncher: starts the request a contract describes.
package androidx.activity.result

abstract class ActivityResultLauncher<I> {
    abstract fun launch(input: I)

    abstract fun unregister()
}
