package material

import androidx.compose.material3.ColorScheme

/** Packed colours of a ColorScheme for Java (their getters carry value-class names Java cannot write). */
object SchemeColors {
    @JvmStatic
    fun inverseSurface(scheme: ColorScheme): Long = scheme.inverseSurface.value.toLong()

    @JvmStatic
    fun inverseOnSurface(scheme: ColorScheme): Long = scheme.inverseOnSurface.value.toLong()
}
