package material

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import java.lang.invoke.MethodHandle
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType

/**
 * The invented name MarkdownKt uses for material3's TextKt: Text for an AnnotatedString by its compiled signature,
 * with the changed flags and defaults mask of that signature (fontStyle, fontWeight, fontFamily and textDecoration,
 * which the call leaves out, take their defaults). For a String (ActionButtonContent's button labels), Text hands on
 * to UiCompat.text, which holds material3's Text for a String by its compiled signature.
 */
object TextKt {
    private val handle: MethodHandle by lazy {
        val long = java.lang.Long.TYPE
        val int = Integer.TYPE
        MethodHandles.publicLookup().findStatic(
            Class.forName("androidx.compose.material3.TextKt"), "Text-IbK3jfQ",
            MethodType.methodType(
                Void.TYPE, AnnotatedString::class.java, Modifier::class.java, long, long, FontStyle::class.java,
                FontWeight::class.java, FontFamily::class.java, long, TextDecoration::class.java,
                androidx.compose.ui.text.style.TextAlign::class.java, long, int, java.lang.Boolean.TYPE, int, int,
                Map::class.java, Function1::class.java, TextStyle::class.java, Composer::class.java, int, int, int,
            ),
        )
    }

    @JvmStatic
    @JvmName("Text")
    fun text(
        text: AnnotatedString, modifier: Modifier?, color: Long, fontSize: Long, letterSpacing: Long, textAlign: style.TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, inlineContent: Map<*, *>?,
        onTextLayout: Function1<TextLayoutResult, Unit>?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int,
        defaults: Int,
    ) {
        handle.invokeWithArguments(
            text, modifier, color, fontSize, null, null, null, letterSpacing, null, textAlign?.toTextAlign(), lineHeight,
            overflow, softWrap, maxLines, minLines, inlineContent, onTextLayout, style, composer, changed, changed1, defaults,
        )
    }

    @JvmStatic
    @JvmName("Text")
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: FontFamily?,
        letterSpacing: Long, textAlign: androidx.compose.ui.text.style.TextAlign?, lineHeight: Long, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer, changed: Int, changed1: Int,
        defaults: Int,
    ) {
        app.ui.UiCompat.text(
            text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, overflow,
            softWrap, maxLines, minLines, style, composer, changed, changed1, defaults,
        )
    }
}
