package app.syntaxcheck

import android.text.Spannable
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.JsonReader
import android.util.JsonToken
import android.util.Xml
import android.webkit.WebView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.node.pop
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.assistant.CheckIssue
import app.assistant.CheckResult
import app.assistant.NameCount
import app.assistant.codeExtensions
import app.assistant.countNewlines
import app.assistant.findSyntaxIssues
import app.assistant.htmlExtensions
import app.assistant.implicitCloseTags
import app.assistant.voidTags
import app.assistant.xmlExtensions
import app.chat.Language
import app.extensions.Extension
import app.extensions.ExtensionType
import com.google.android.gms.internal.play_billing.ByteString
import java.io.IOException
import java.util.ArrayDeque
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyAccessorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.PackageFragmentDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectClassStructure
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClassFinder
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.classId
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupTracker
import kotlin.reflect.jvm.internal.impl.load.java.BuiltinMethodsWithDifferentJvmName
import kotlin.reflect.jvm.internal.impl.load.java.BuiltinMethodsWithSpecialGenericSignature
import kotlin.reflect.jvm.internal.impl.load.java.BuiltinSpecialProperties
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.load.java.SpecialGenericSignatures
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaMethodDescriptor
import kotlin.reflect.jvm.internal.impl.load.kotlin.computeJvmSignature
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.ReadKotlinClassHeaderAnnotationVisitor
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.BitEncoding
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMetadataVersion
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.wrapWithCapturingSubstitution
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.firstOverridden
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.fqNameSafe
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.propertyIfAccessor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.checker.SubtypePathNode
import kotlin.reflect.jvm.internal.impl.types.checker.debugInfo
import kotlin.reflect.jvm.internal.impl.types.typesApproximation.approximateCapturedTypes
import kotlin.reflect.jvm.internal.impl.util.Check
import okhttp3.Protocol
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/** Kind-set bit of semantics modifier nodes. */
private const val SEMANTICS_KIND_MASK = 8

var cachedAttachFileIcon: ImageVector? = null

var cachedVectorB: ImageVector? = null

var cachedVectorC: ImageVector? = null

fun setTextSizeSpan(spannable: Spannable, sizeValue: TextUnit, density: Density, start: Int, end: Int) {
    val unit = sizeValue.type
    // Sp is converted to whole pixels; the `false` flag makes AbsoluteSizeSpan read the size as
    // pixels, not dip.
    if (unit == TextUnitType.Sp) {
        val size = with(density) { sizeValue.toPx() }
        spannable.setSpan(AbsoluteSizeSpan(size.roundToInt(), false), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return
    }
    // Em becomes a relative span; any other unit leaves the text size unchanged.
    if (unit == TextUnitType.Em) {
        val scale = sizeValue.value
        spannable.setSpan(RelativeSizeSpan(scale), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * Exactly one extension must handle the type; none or more than one throws IllegalStateException.
 */
fun findSingleExtension(extensions: Collection<Extension>, type: ExtensionType): Extension {
    var matched: Extension? = null
    for (extension in extensions) {
        if (extension.extensionType == type) {
            if (matched != null) throw IllegalStateException("Multiple extensions handle the same extension type: $type")
            matched = extension
        }
    }
    if (matched == null) throw IllegalStateException("No extensions handle the extension type: $type")
    return matched
}

/**
 * Returns Nothing, so a call can stand wherever a value is expected.
 */
fun failWithMessage(message: String): Nothing {
    throw IllegalArgumentException(message)
}

fun escapeBytesToString(bytes: ByteString): String {
    // One character per byte is a lower bound; escapes make the string longer.
    val builder = StringBuilder(bytes.size())
    for (i in 0 until bytes.size()) {
        when (val byte = bytes.byteAt(i)) {
            0x07.toByte() -> builder.append("\\a")
            '\b'.code.toByte() -> builder.append("\\b")
            '\t'.code.toByte() -> builder.append("\\t")
            '\n'.code.toByte() -> builder.append("\\n")
            11.toByte() -> builder.append("\\v")
            '\u000C'.code.toByte() -> builder.append("\\f")
            '\r'.code.toByte() -> builder.append("\\r")
            ('\"').code.toByte() -> builder.append("\\\"")
            '\''.code.toByte() -> builder.append("\\'")
            '\\'.code.toByte() -> builder.append("\\\\")
            else -> {
                // Bytes are signed, so 0x80 to 0xFF are negative and fall through to the octal
                // branch, as do control bytes below 0x20.
                if (byte >= 0x20.toByte() && byte <= 0x7E.toByte()) {
                    builder.append(Char(byte.toInt()))
                } else {
                    // Non-printable bytes are written as three-digit octal escapes.
                    val high = (byte.toInt() ushr 6) and 0x03
                    val mid = (byte.toInt() ushr 3) and 0x07
                    val low = byte.toInt() and 0x07
                    builder.append('\\').append('0' + high).append('0' + mid).append('0' + low)
                }
            }
        }
    }
    return builder.toString()
}

@Composable
fun renderWithModifier(modifier: Modifier, content: DrawScope.() -> Unit) {
    // The Spacer draws nothing itself and takes its size only from the modifier.
    Spacer(modifier.drawBehind(content))
}

@Composable
fun showCodeCheckDialog(title: String, code: String, language: Language, onDismiss: () -> Unit) {
    // The result is recomputed only when the title or the code changes.
    val result = remember(title, code) {
        // Blank input is reported as a single issue rather than passed to a parser.
        if (code.isBlank()) {
            CheckResult(
                listOf(CheckIssue(line = 1, message = language.text("الكود فارغ", "The code is empty"))),
                supported = true,
            )
        } else {
            // The lowercased title chooses the checker: "json", then XML, HTML and code
            // extensions; anything else gives an unsupported result.
            val lang = title.lowercase()
            val issues: List<CheckIssue> = when {
                lang == "json" -> try {
                    val reader = JsonReader(code.reader())
                    // Reads exactly one top-level value; peek then shows whether anything other
                    // than whitespace follows it, as in `{} []`.
                    reader.skipValue()
                    val extra = reader.peek() != JsonToken.END_DOCUMENT
                    if (extra) {
                        listOf(
                            CheckIssue(
                                1,
                                language.text("JSON غير صالح: يوجد محتوى بعد نهاية الوثيقة", "Invalid JSON: extra content after the document"),
                            ),
                        )
                    } else emptyList()
                } catch (e: Exception) {
                    val msg = e.message.orEmpty()
                    val line = Regex("line (\\d+)").find(msg)?.groupValues?.get(1)?.toIntOrNull() ?: 1
                    listOf(CheckIssue(line, language.text("JSON غير صالح: ", "Invalid JSON: ") + msg.take(120)))
                }

                lang in xmlExtensions -> try {
                    val parser = Xml.newPullParser()
                    parser.setInput(code.reader())
                    // Reading to the end is enough to surface parse errors.
                    while (parser.next() != XmlPullParser.END_DOCUMENT) {
                    }
                    emptyList<CheckIssue>()
                } catch (e: XmlPullParserException) {
                    listOf(CheckIssue(
                        line = e.lineNumber.coerceAtLeast(1),
                        message = (language.text("XML غير صالح: ", "Invalid XML: ")) + e.message.orEmpty().substringBefore(" (position").take(140),
                    ))
                } catch (e: Exception) {
                    listOf(CheckIssue(1, language.text("XML غير صالح: ", "Invalid XML: ") + e.toString().take(120)))
                }

                lang in htmlExtensions -> {
                    val found = mutableListOf<CheckIssue>()
                    val stack = ArrayList<NameCount>()
                    var i = 0
                    val len = code.length
                    val lineRef = Ref.IntRef()
                    lineRef.element = 1
                    // The scan stops once 12 issues are collected, the same cap applied to the
                    // final result.
                    while (i < len && found.size < 12) {
                        val lt = code.indexOf('<', i)
                        if (lt < 0) break
                        // lineRef is advanced over each range the scan consumes, so tLine below
                        // holds the line where the current tag starts.
                        countNewlines(len, code, lineRef, i, lt)
                        if (code.startsWith("<!--", lt)) {
                            val end = code.indexOf("-->", lt + 4)
                            if (end < 0) {
                                found.add(
                                    CheckIssue(lineRef.element, language.text("تعليق <!-- غير مغلق", "Unterminated <!-- comment")),
                                )
                                break
                            }
                            i = end + 3
                            countNewlines(len, code, lineRef, lt, i)
                            continue
                        }
                        var j = lt + 1
                        if (j >= len) break
                        val first = code[j]
                        // `<!DOCTYPE ...>` and `<?...?>` are skipped up to the next '>' without
                        // being checked.
                        if (first == '!' || first == '?') {
                            val gt = code.indexOf('>', lt)
                            if (gt < 0) break
                            i = gt + 1
                            countNewlines(len, code, lineRef, lt, i)
                            continue
                        }
                        val isClose = code[j] == '/'
                        if (isClose) j++
                        val nameStart = j
                        // Tag names may hold letters, digits, '-' and ':', and are lowercased so
                        // matching ignores case.
                        while (j < len && (code[j].isLetterOrDigit() || code[j] == '-' || code[j] == ':')) j++
                        if (j == nameStart) {
                            // No tag name follows the '<'; resume right after it.
                            i = lt + 1
                            continue
                        }
                        val name = code.substring(nameStart, j).lowercase()
                        val tLine = lineRef.element
                        // A '>' inside a quoted attribute value does not end the tag; a quote of
                        // the other kind inside quotes is ignored.
                        var quoteChar: Char? = null
                        var end = j
                        while (end < len) {
                            val ch = code[end]
                            if (quoteChar == null) {
                                if (ch == '"' || ch == '\'') quoteChar = ch
                                else if (ch == '>') break
                            } else if (ch == quoteChar) {
                                quoteChar = null
                            }
                            end++
                        }
                        // Reaching the end of the text inside a tag stops the whole scan, because
                        // nothing after it can be split into tags reliably.
                        if (end >= len) {
                            found.add(
                                CheckIssue(tLine, language.text("الوسم <$name غير مكتمل (ينقصه >)", "Tag <$name is incomplete (missing >)")),
                            )
                            break
                        }
                        // Only the character just before '>' decides self-closing, so `<div/>` is
                        // treated as closed and not pushed.
                        val selfClose = code[end - 1] == '/'
                        val tagText = code.substring(lt, end + 1)
                        i = end + 1
                        countNewlines(len, code, lineRef, lt, i)
                        if (isClose) {
                            // Searches from the top of the stack down, so a closing tag matches
                            // the innermost open tag of that name.
                            var k = stack.lastIndex
                            while (k >= 0 && stack[k].name != name) k--
                            if (k < 0) {
                                // A stray closing tag for a void or implicitly closed element is
                                // tolerated rather than reported.
                                if (name !in voidTags && name !in implicitCloseTags) {
                                    found.add(
                                        CheckIssue(
                                            tLine,
                                            language.text(
                                                "إغلاق </$name> بدون وسم فتح",
                                                "Closing </$name> without an opening tag",
                                            ),
                                        ),
                                    )
                                }
                            } else {
                                // Every tag still open above the match was left unclosed; tags in
                                // implicitCloseTags may close themselves, so only the others are
                                // reported, at their own opening line.
                                var m = stack.size - 1
                                while (m > k) {
                                    val open = stack[m]
                                    if (open.name !in implicitCloseTags) {
                                        found.add(
                                            CheckIssue(
                                                open.count,
                                                language.text(
                                                    "الوسم <${open.name}> لم يُغلق قبل </$name> (سطر $tLine)",
                                                    "<${open.name}> is not closed before </$name> (line $tLine)",
                                                ),
                                            ),
                                        )
                                    }
                                    m--
                                }
                                // Removes the matched entry at index k as well as everything above
                                // it, so after `</div>` on a stack [html, body, div, p] only
                                // [html, body] remain.
                                while (stack.size > k) stack.removeAt(stack.size - 1)
                            }
                        } else if (name !in voidTags && !selfClose) {
                            stack.add(NameCount(name, tLine))
                            // محتوى script/style خام
                            if (name == "script" || name == "style") {
                                // Script and style bodies are raw text, so the scan jumps straight
                                // to the case-insensitive closing tag; a '<' inside the body never
                                // opens a tag.
                                val closeIdx = code.indexOf("</$name", i, ignoreCase = true)
                                if (closeIdx < 0) {
                                    found.add(
                                        CheckIssue(
                                            tLine,
                                            language.text("الوسم <$name> بلا إغلاق", "<$name> has no closing tag"),
                                        ),
                                    )
                                    break
                                }
                                val raw = code.substring(i, closeIdx)
                                // Only style blocks and scripts with no type, or a javascript or
                                // module type, are handed to the JS/CSS checker; other script
                                // types such as templates are skipped.
                                val isTypelessOrJs = name == "style" ||
                                    !tagText.contains("type", ignoreCase = true) ||
                                    tagText.contains("javascript", ignoreCase = true) ||
                                    tagText.contains("module", ignoreCase = true)
                                if (isTypelessOrJs && raw.isNotBlank()) {
                                    val subLang = if (name == "style") "css" else "js"
                                    // The base line is one less than the current line, so
                                    // sub-issues carry line numbers of the whole document. The
                                    // prefix marks which sub-language reported them.
                                    val subIssues = findSyntaxIssues(raw, subLang, language, lineRef.element - 1, if (name == "style") "CSS: " else "JS: ")
                                    found.addAll(subIssues)
                                }
                                countNewlines(len, code, lineRef, i, closeIdx)
                                // Scanning resumes at the closing tag itself, so the next pass
                                // pops the script or style entry off the stack like any other
                                // closing tag.
                                i = closeIdx
                            }
                        }
                    }
                    // Tags still open at the end are reported at their opening line, except those
                    // allowed to close implicitly, and never past the cap.
                    for (open in stack) {
                        if (open.name !in implicitCloseTags && found.size < 12) {
                            found.add(
                                CheckIssue(
                                    open.count,
                                    language.text("الوسم <${open.name}> لم يُغلق", "<${open.name}> is never closed"),
                                ),
                            )
                        }
                    }
                    found
                }

                lang in codeExtensions -> findSyntaxIssues(code, lang, language, 0, "")
                else -> return@remember CheckResult(emptyList(), supported = false)
            }
            // The result is capped at 12 issues whatever the checker returned.
            CheckResult(issues.take(12), supported = true)
        }
    }
    // Kept across recompositions, so switching between the console and the report keeps the dialog
    // open.
    val showConsole = remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { CodeCheckConfirmButton(title, showConsole, language) },
        dismissButton = { CodeCheckDismissButton(language, onDismiss) },
        title = { CodeCheckTitle(language, showConsole) },
        text = {
            if (showConsole.value) {
                showConsoleOutput(title, code, language)
            } else {
                showSyntaxReport(result, language)
            }
        },
    )
}

@Composable
fun showConsoleOutput(title: String, output: String, language: Language) {
    val consoleLines = remember { SnapshotStateList<String>() }
    val webView = remember { mutableStateOf<WebView?>(null) }
    DisposableEffect(Unit) {
        // The WebView is destroyed when this composable leaves the composition.
        onDispose { webView.value?.destroy() }
    }
    Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
        AndroidView(
            factory = { context -> createConsoleWebView(context, title, output, consoleLines, webView) },
            modifier = Modifier.fillMaxWidth().height(280.dp),
        )
        // Only lines starting with "[ERROR]" count as errors. Because the list is snapshot state,
        // new lines update the count.
        val errors = consoleLines.count { it.startsWith("[ERROR]") }
        val summaryText = if (errors > 0) language.text("❌ أخطاء في الكونسول: $errors", "❌ Console errors: $errors")
        else language.text("الكونسول (لا أخطاء حتى الآن):", "Console (no errors so far):")
        val summaryColor = if (errors > 0) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface
        Text(summaryText, color = summaryColor, style = MaterialTheme.typography.labelMedium)
        Column(Modifier.fillMaxWidth().heightIn(max = 110.dp).verticalScroll(rememberScrollState())) {
            for (line in consoleLines) {
                val lineColor = if (line.startsWith("[ERROR]")) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface
                Text(line, color = lineColor, style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}

@Composable
fun showSyntaxReport(result: CheckResult, language: Language) {
    Column(
        modifier = Modifier.fillMaxWidth().heightIn(max = 320.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        when {
            // An unsupported type is reported before the issue list is looked at, so it never
            // reads as "no problems found".
            !result.supported -> Text(language.text("لا يوجد فحص محلي لهذا النوع من الملفات.", "There is no local check for this file type."))
            result.issues.isEmpty() -> Text(
                language.text(
                    "✅ لم أجد أخطاء في الصياغة (الأقواس والنصوص والوسوم سليمة).",
                    "✅ No syntax problems found (brackets, strings and tags look fine).",
                ),
            )
            else -> {
                val issues = result.issues
                Text(
                    language.text("\u26A0\uFE0F وجدت ${issues.size} ملاحظة:", "\u26A0\uFE0F Found ${issues.size} problem(s):"),
                    color = MaterialTheme.colorScheme.error,
                )
                issues.forEach { issue ->
                    val prefix = language.text("سطر ${issue.line}: ", "Line ${issue.line}: ")
                    Text(prefix + issue.message, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
        val disclaimer = language.text(
            "هذا فحص أساسي للصياغة فقط، ولا يغني عن الترجمة أو التشغيل الفعلي.",
            "This is a basic syntax check only; it does not replace compiling or running the code.",
        )
        Text(disclaimer, style = MaterialTheme.typography.labelSmall)
    }
}

fun createNodeCoordinator(layoutNode: LayoutNode, mergingEnabled: Boolean): SemanticsNode {
    val head = layoutNode.nodes.head
    var found: Modifier.Node? = null
    // aggregateChildKindSet says whether any node from here down has the semantics bit; if not,
    // the walk is skipped entirely.
    if (head.aggregateChildKindSet and SEMANTICS_KIND_MASK != 0) {
        var node: Modifier.Node? = head
        search@ while (node != null) {
            if (node.kindSet and SEMANTICS_KIND_MASK != 0) {
                var current: Modifier.Node? = node
                var stack: MutableVector<Modifier.Node>? = null
                while (current != null) {
                    if (current is SemanticsModifierNode) {
                        found = current
                        break@search
                    }
                    // A delegating node may hide its semantics node among its delegates, so those
                    // are searched as well.
                    if (current.kindSet and SEMANTICS_KIND_MASK != 0 && current is DelegatingNode) {
                        var delegate = current.delegate
                        var count = 0
                        while (delegate != null) {
                            if (delegate.kindSet and SEMANTICS_KIND_MASK != 0) {
                                count++
                                if (count == 1) {
                                    current = delegate
                                } else {
                                    // With two or more matching delegates both the first and each
                                    // later one are kept on a stack, allocated lazily with room
                                    // for 16.
                                    if (stack == null) {
                                        stack = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                                    }
                                    if (current != null) {
                                        stack.add(current)
                                        current = null
                                    }
                                    stack.add(delegate)
                                }
                            }
                            delegate = delegate.child
                        }
                        // With exactly one matching delegate the walk moves into it directly and
                        // never allocates the stack.
                        if (count == 1) continue
                    }
                    current = stack.pop()
                }
            }
            // Stops once no semantics node remains further down the chain.
            if (node.aggregateChildKindSet and SEMANTICS_KIND_MASK == 0) break
            node = node.child
        }
    }
    // Requires the layout node to carry a semantics modifier and collapsed semantics; otherwise
    // the `!!` throws.
    val rootWrapper = found!!.node
    val inspectorInfo = layoutNode.collapsedSemantics!!
    return SemanticsNode(rootWrapper, mergingEnabled, layoutNode, inspectorInfo)
}

/**
 * Draws the content with the given [alpha]; a fully opaque value leaves the modifier unchanged.
 */
fun Modifier.withAlpha(alpha: Float): Modifier = if (alpha == 1.0f) this else graphicsLayer(alpha = alpha, clip = true)

/**
 * Valid indexes run from 0 up to size minus 1; an empty collection rejects every index.
 */
fun checkElementIndex(index: Int, size: Int) {
    if (index < 0 || index >= size) {
        throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}

/**
 * Unlike an element index, size itself is accepted, as the position just past the last element.
 */
fun checkPositionIndex(index: Int, size: Int) {
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}

/**
 * Bounds are checked first, so fromIndex 5 and toIndex 3 with size 2 throw
 * IndexOutOfBoundsException. An empty range with fromIndex equal to toIndex passes.
 */
fun checkRangeBounds(fromIndex: Int, toIndex: Int, size: Int) {
    if (fromIndex < 0 || toIndex > size) {
        throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
    }
    if (fromIndex > toIndex) {
        throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
    }
}

/**
 * All four edges count as inside, including points on the right and bottom edges.
 */
fun Rect.rectContains(x: Float, y: Float): Boolean {
    return x <= right && left <= x && y <= bottom && top <= y
}

fun loadKotlinClass(klass: Class<*>): ReflectKotlinClass? {
    val visitor = ReadKotlinClassHeaderAnnotationVisitor()
    for (annotation in klass.declaredAnnotations) {
        val annotationType = annotation.annotationClass.java
        val classId = annotationType.classId
        val fqName = classId.asSingleFqName()
        // Only the metadata and serialized-IR annotations are read in full; old-style header
        // annotations count only while no header kind has been set.
        val argumentVisitor = if (fqName == JvmAnnotationNames.METADATA_FQ_NAME) {
            visitor.KotlinMetadataArgumentVisitor()
        } else if (fqName == JvmAnnotationNames.SERIALIZED_IR_FQ_NAME) {
            visitor.KotlinSerializedIrArgumentVisitor()
        } else if (!ReadKotlinClassHeaderAnnotationVisitor.IGNORE_OLD_METADATA && visitor.headerKind == null) {
            val kind = ReadKotlinClassHeaderAnnotationVisitor.HEADER_KINDS[classId]
            if (kind != null) {
                visitor.headerKind = kind
                visitor.OldDeprecatedAnnotationArgumentVisitor()
            } else {
                null
            }
        } else {
            null
        }
        if (argumentVisitor != null) {
            ReflectClassStructure.processAnnotationArguments(argumentVisitor, annotation, annotationType)
        }
    }
    val header: KotlinClassHeader? = run {
        val kind = visitor.headerKind
        val versionArray = visitor.metadataVersionArray
        // Without both a header kind and a metadata version the class is not treated as a Kotlin
        // class.
        if (kind == null || versionArray == null) return@run null
        val metadataVersion = JvmMetadataVersion(versionArray, (visitor.extraInt and 8) != 0)
        // With an incompatible version the data is kept only as incompatibleData, so it is never
        // read as current metadata.
        if (!metadataVersion.isCompatible(JvmMetadataVersion.INSTANCE)) {
            visitor.incompatibleData = visitor.data
            visitor.data = null
        } else if ((kind == KotlinClassHeader.Kind.CLASS || kind == KotlinClassHeader.Kind.FILE_FACADE ||
                kind == KotlinClassHeader.Kind.MULTIFILE_CLASS_PART) && visitor.data == null
        ) {
            return@run null
        }
        visitor.serializedIrFields?.let { BitEncoding.decodeBytes(it) }
        KotlinClassHeader(
            kind,
            metadataVersion,
            visitor.data,
            visitor.incompatibleData,
            visitor.strings,
            visitor.extraString,
            visitor.extraInt,
        )
    }
    if (header == null) return null
    return ReflectKotlinClass(klass, header)
}

/**
 * Identity is tested first; null equals only null.
 */
fun Any?.areEqualNullable(other: Any?): Boolean = this === other || this != null && this == other

fun ReflectKotlinClassFinder.findKotlinClass(classId: ClassId, metadataVersion: JvmMetadataVersion): ReflectKotlinClass? {
    // Null when the class is not found.
    return findKotlinClassOrContent(classId, metadataVersion)?.kotlinJvmBinaryClass as ReflectKotlinClass?
}

@Throws(IOException::class)
fun parseProtocol(name: String): Protocol = when (name) {
    "http/1.0" -> Protocol.HTTP_1_0
    "http/1.1" -> Protocol.HTTP_1_1
    "h2_prior_knowledge" -> Protocol.H2_PRIOR_KNOWLEDGE
    "h2" -> Protocol.HTTP_2
    "spdy/3.1" -> Protocol.SPDY_3
    "quic" -> Protocol.QUIC
    else -> throw IOException("Unexpected protocol: $name")
}

/**
 * Built on first access, then served from cachedAttachFileIcon.
 */
val attachFileIcon: ImageVector
    get() {
        val cached = cachedAttachFileIcon
        if (cached != null) {
            return cached
        }
        val icon = ImageVector.Builder(
            name = "Filled.AttachFile",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = false,
        ).apply {
            path(fill = SolidColor(Color.Black)) {
                moveTo(16.5f, 6.0f)
                verticalLineToRelative(11.5f)
                curveToRelative(0.0f, 2.21f, -1.79f, 4.0f, -4.0f, 4.0f)
                reflectiveCurveToRelative(-4.0f, -1.79f, -4.0f, -4.0f)
                verticalLineTo(5.0f)
                curveToRelative(0.0f, -1.38f, 1.12f, -2.5f, 2.5f, -2.5f)
                reflectiveCurveToRelative(2.5f, 1.12f, 2.5f, 2.5f)
                verticalLineToRelative(10.5f)
                curveToRelative(0.0f, 0.55f, -0.45f, 1.0f, -1.0f, 1.0f)
                reflectiveCurveToRelative(-1.0f, -0.45f, -1.0f, -1.0f)
                verticalLineTo(6.0f)
                horizontalLineTo(10.0f)
                verticalLineToRelative(9.5f)
                curveToRelative(0.0f, 1.38f, 1.12f, 2.5f, 2.5f, 2.5f)
                reflectiveCurveToRelative(2.5f, -1.12f, 2.5f, -2.5f)
                verticalLineTo(5.0f)
                curveToRelative(0.0f, -2.21f, -1.79f, -4.0f, -4.0f, -4.0f)
                reflectiveCurveTo(7.0f, 2.79f, 7.0f, 5.0f)
                verticalLineToRelative(12.5f)
                curveToRelative(0.0f, 3.04f, 2.46f, 5.5f, 5.5f, 5.5f)
                reflectiveCurveToRelative(5.5f, -2.46f, 5.5f, -5.5f)
                verticalLineTo(6.0f)
                horizontalLineToRelative(-1.5f)
                close()
            }
        }.build()
        cachedAttachFileIcon = icon
        return icon
    }

/** Returns the JVM name of a builtin member whose JVM name differs from its Kotlin name. */
fun specialBuiltinJvmName(descriptor: FunctionDescriptor): String? {
    // Only builtin members can have a special JVM name; all others give null.
    val overridden = if (KotlinBuiltIns.isBuiltIn(descriptor)) findSpecialBuiltinOverride(descriptor) else null
    if (overridden != null) {
        val original = overridden.propertyIfAccessor
        // Overridden properties are looked up by the getter name; functions are looked up by their
        // computed JVM signature.
        if (original is PropertyDescriptor) {
            KotlinBuiltIns.isBuiltIn(original)
            val overriddenProperty = original.propertyIfAccessor.firstOverridden {
                BuiltinSpecialProperties.hasBuiltinSpecialPropertyFqName(it)
            }
            if (overriddenProperty != null) {
                val jvmName = BuiltinSpecialProperties.PROPERTY_FQ_NAME_TO_JVM_GETTER_NAME_MAP[overriddenProperty.fqNameSafe]
                if (jvmName != null) {
                    return jvmName.asString()
                }
            }
        } else if (original is SimpleFunctionDescriptor) {
            val signature = original.computeJvmSignature()
            val jvmName = if (signature == null) null else SpecialGenericSignatures.SIGNATURE_TO_JVM_REPRESENTATION_NAME[signature]
            if (jvmName != null) {
                return jvmName.asString()
            }
        }
    }
    return null
}

fun findMergingSemanticsModifier(layoutNode: LayoutNode): SemanticsModifierNode? {
    val head = layoutNode.nodes.head
    var found: Modifier.Node? = null
    if (head.aggregateChildKindSet and SEMANTICS_KIND_MASK != 0) {
        var node: Modifier.Node? = head
        search@ while (node != null) {
            if (node.kindSet and SEMANTICS_KIND_MASK != 0) {
                var current: Modifier.Node? = node
                var stack: MutableVector<Modifier.Node>? = null
                while (current != null) {
                    if (current is SemanticsModifierNode) {
                        // A semantics node that does not merge descendants ends the search of that
                        // branch; its delegates are not looked into.
                        if (current.shouldMergeDescendantSemantics) {
                            found = current
                            break@search
                        }
                    } else if (current.kindSet and SEMANTICS_KIND_MASK != 0 && current is DelegatingNode) {
                        var delegate = current.delegate
                        var count = 0
                        while (delegate != null) {
                            if (delegate.kindSet and SEMANTICS_KIND_MASK != 0) {
                                count++
                                if (count == 1) {
                                    current = delegate
                                } else {
                                    if (stack == null) {
                                        stack = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                                    }
                                    if (current != null) {
                                        stack.add(current)
                                        current = null
                                    }
                                    stack.add(delegate)
                                }
                            }
                            delegate = delegate.child
                        }
                        if (count == 1) continue
                    }
                    current = stack.pop()
                }
            }
            if (node.aggregateChildKindSet and SEMANTICS_KIND_MASK == 0) break
            node = node.child
        }
    }
    // Null when no semantics node in the chain merges its descendants.
    return found as SemanticsModifierNode?
}

fun findSpecialBuiltinOverride(descriptor: CallableMemberDescriptor): CallableMemberDescriptor? {
    // The short-name test is cheap and rules out most members before any override hierarchy is
    // walked.
    if (descriptor.name in SpecialGenericSignatures.ORIGINAL_SHORT_NAMES ||
        descriptor.propertyIfAccessor.name in BuiltinSpecialProperties.SPECIAL_SHORT_NAMES
    ) {
        if (descriptor is PropertyDescriptor || descriptor is PropertyAccessorDescriptor) {
            return descriptor.firstOverridden { BuiltinSpecialProperties.hasBuiltinSpecialPropertyFqName(it.propertyIfAccessor) }
        }
        if (descriptor is SimpleFunctionDescriptor) {
            return descriptor.firstOverridden {
                // The cast assumes everything a simple function overrides is itself a simple
                // function.
                BuiltinMethodsWithDifferentJvmName.isBuiltinFunctionWithDifferentNameInJvm(it as SimpleFunctionDescriptor)
            }
        }
    }
    return null
}

fun findSpecialOrErasedBuiltinOverride(descriptor: CallableMemberDescriptor): CallableMemberDescriptor? {
    // A special builtin override takes precedence over one found through erased value parameters.
    val overridden = findSpecialBuiltinOverride(descriptor)
    if (overridden != null) {
        return overridden
    }
    val name = descriptor.name
    if (!BuiltinMethodsWithSpecialGenericSignature.sameAsBuiltinMethodWithErasedValueParameters(name)) {
        return null
    }
    return descriptor.firstOverridden { BuiltinMethodsWithSpecialGenericSignature.hasErasedValueParameters(it) }
}

/**
 * Whether a non-Java superclass of this class already inherits the container of
 * [specialCallableDescriptor]; true only when that superclass is not a builtin.
 */
fun ClassDescriptor.hasKotlinSuperclassOverriding(specialCallableDescriptor: CallableMemberDescriptor): Boolean {
    val builtinContainerDefaultType = (specialCallableDescriptor.containingDeclaration as ClassDescriptor).defaultType
    var superClass = DescriptorUtils.getSuperClassDescriptor(this)
    while (superClass != null) {
        // Java superclasses are skipped; the first non-Java superclass whose supertypes include
        // the container decides the result.
        if (superClass !is JavaClassDescriptor) {
            val subtype = superClass.defaultType
            // Breadth-first search through the supertypes for the one with the container's constructor.
            val queue = ArrayDeque<SubtypePathNode>()
            var correspondingSupertype: KotlinType? = null
            queue.add(SubtypePathNode(subtype, null))
            val supertypeConstructor = builtinContainerDefaultType.constructor
            while (!queue.isEmpty()) {
                val lastPathNode = queue.poll()
                var substituted: KotlinType = lastPathNode.type
                val constructor = substituted.constructor
                if (constructor != supertypeConstructor) {
                    for (immediateSupertype in constructor.supertypes) {
                        queue.add(SubtypePathNode(immediateSupertype, lastPathNode))
                    }
                    continue
                }
                var isAnyMarkedNullable = substituted.isMarkedNullable
                var currentPathNode = lastPathNode.previous
                while (currentPathNode != null) {
                    val currentType = currentPathNode.type
                    // Along the path back to the subtype, each step substitutes type arguments;
                    // captured types from non-invariant projections are approximated by their
                    // upper bound.
                    substituted = if (currentType.arguments.any { it.projectionKind != Variance.INVARIANT }) {
                        val substitution = TypeConstructorSubstitution.create(currentType.constructor, currentType.arguments)
                            .wrapWithCapturingSubstitution()
                        approximateCapturedTypes(TypeSubstitutor(substitution).safeSubstitute(substituted, Variance.INVARIANT)).upper
                    } else {
                        val substitution = TypeConstructorSubstitution.create(currentType.constructor, currentType.arguments)
                        TypeSubstitutor(substitution).safeSubstitute(substituted, Variance.INVARIANT)
                    }
                    // The supertype is nullable if any type on the path is marked nullable.
                    isAnyMarkedNullable = isAnyMarkedNullable || currentType.isMarkedNullable
                    currentPathNode = currentPathNode.previous
                }
                val substitutedConstructor = substituted.constructor
                // Substitution must keep the container's type constructor; a mismatch is an
                // internal error.
                if (substitutedConstructor != supertypeConstructor) {
                    throw AssertionError(
                        "Type constructors should be equals!\nsubstitutedSuperType: " + debugInfo(substitutedConstructor) +
                            ", \n\nsupertype: " + debugInfo(supertypeConstructor) + " \n" +
                            (substitutedConstructor == supertypeConstructor),
                    )
                }
                correspondingSupertype = TypeUtils.makeNullableAsSpecified(substituted, isAnyMarkedNullable)
                break
            }
            if (correspondingSupertype != null) {
                // A builtin superclass that reaches the container does not count as a Kotlin
                // override.
                return !KotlinBuiltIns.isBuiltIn(superClass)
            }
        }
        superClass = DescriptorUtils.getSuperClassDescriptor(superClass)
    }
    return false
}

/** Returns the check's description when [functionDescriptor] fails it, otherwise null. */
fun failedCheckDescription(check: Check, functionDescriptor: JavaMethodDescriptor): String? {
    if (!check.check(functionDescriptor)) {
        return check.description
    }
    return null
}

fun LookupTracker.recordLookup(from: LookupLocation, scopeOwner: PackageFragmentDescriptor, name: Name) {
    // Lookups are not recorded; only the names are resolved.
    val packageFqName = (scopeOwner as PackageFragmentDescriptorImpl).fqName.asString()
    val nameString = name.asString()
}

/**
 * Converts [sizeValue] to pixels relative to the font size [fontScale]; with a large
 * system font scale, sp values follow that font size proportionally.
 */
fun resolveFontSizePx(sizeValue: TextUnit, fontScale: Float, density: Density): Float {
    val type = sizeValue.type
    val ratio: Float
    if (type == TextUnitType.Sp) {
        // Unless the system font scale is above 1.05, sp converts straight to pixels; the negated
        // test also takes this path for NaN.
        if (!(density.fontScale > 1.05)) {
            return with(density) { sizeValue.toPx() }
        }
        // fontScale is a pixel size. With density 2 and font scale 1.3, 16 px is about 6.15 sp, so
        // 14 sp gives a ratio of about 2.28 and 36.4 px.
        val scaled = with(density) { fontScale.toSp() }
        ratio = sizeValue.value / scaled.value
    } else {
        if (type != TextUnitType.Em) {
            // Units other than sp and em give NaN.
            return Float.NaN
        }
        // Em is taken relative to fontScale: 1.5 em with 16 gives 24.
        ratio = sizeValue.value
    }
    return ratio * fontScale
}

fun setTextColorSpan(spannable: Spannable, color: Color, start: Int, end: Int) {
    // An unspecified color adds no span, so the text keeps its existing color.
    if (color != Color.Unspecified) {
        spannable.setSpan(ForegroundColorSpan(color.toArgb()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
