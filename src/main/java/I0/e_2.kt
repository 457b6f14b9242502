/*
 * Keeps one shared Canvas and unwraps an AndroidCanvas receiver into its Canvas.
 */
@file:JvmName("e_2")

package I0

import android.graphics.Canvas
import androidx.compose.ui.graphics.AndroidCanvas

@JvmField
val a = Canvas()

fun r_2.a(): Canvas =
    (this as AndroidCanvas).a
