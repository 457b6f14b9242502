// Stand-in for compose-ui-graphics' Android bitmap bridge (Bitmap.asImageBitmap): the desktop artifacts draw with
// Skia, so the Android bitmap is handed over as its PNG encoding.
@file:JvmName("AndroidImageBitmap_androidKt")

package androidx.compose.ui.graphics

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import org.jetbrains.skia.Image

fun Bitmap.asImageBitmap(): ImageBitmap {
    val out = ByteArrayOutputStream()
    compress(Bitmap.CompressFormat.PNG, 100, out)
    return Image.makeFromEncoded(out.toByteArray()).toComposeImageBitmap()
}
