// Stand-in for androidx.activity:activity enableEdgeToEdge: the window draws behind transparent system bars.
@file:JvmName("EdgeToEdge")
package androidx.activity

import android.graphics.Color
import androidx.core.view.WindowCompat

@Suppress("DEPRECATION")
fun ComponentActivity.enableEdgeToEdge() {
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.statusBarColor = Color.TRANSPARENT
    window.navigationBarColor = Color.TRANSPARENT
}
