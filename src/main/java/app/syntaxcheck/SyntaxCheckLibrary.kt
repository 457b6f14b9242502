// Out of the build: the library internals of the merged SyntaxCheck facade (kotlin-reflect descriptors, Compose
// semantics and text-span internals, protobuf escaping, OkHttp protocol names), moved here unchanged; the app's code check stays in SyntaxCheck.kt.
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

/**
 * Holds the icon once the attachFileIcon getter has built it. It is null until that getter first
 * runs, and every later read of the getter returns this value unchanged.
 */
var cachedAttachFileIcon: ImageVector? = null

var cachedVectorB: ImageVector? = null

var cachedVectorC: ImageVector? = null

/**
 * Turns a Compose text size into a span over [start, end) of spannable. An sp size is converted to
 * pixels through density and rounded, so with density 2 and font scale 1 a 16 sp size becomes a 32
 * px AbsoluteSizeSpan. An em size becomes a RelativeSizeSpan with the em value as its factor, so
 * 1.5 em draws at 1.5 times the surrounding size. Any other unit, such as Unspecified, adds no
 * span.
 */
fun setTextSizeSpan(spannable: Spannable, sizeValue: TextUnit, density: Density, start: Int, end: Int) {
    val unit = sizeValue.type
    if (unit == TextUnitType.Sp) {
        val size = with(density) { sizeValue.toPx() }
        // dip is false, so the rounded value is read as pixels rather than density-independent
        // units. Exclusive-exclusive spans do not grow when text is typed at either edge.
        spannable.setSpan(AbsoluteSizeSpan(size.roundToInt(), false), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return
    }
    if (unit == TextUnitType.Em) {
        val scale = sizeValue.value
        spannable.setSpan(RelativeSizeSpan(scale), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * Returns the one extension whose extensionType equals type. A second match throws at once with
 * the "Multiple" message. An empty collection, or one with no match, throws the "No extensions"
 * message after the scan, so a returned value always means exactly one match.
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
 * Declared to return Nothing, so callers can use it where any value is expected, for example on
 * the right side of an elvis operator, and the compiler treats code after the call as unreachable.
 */
fun failWithMessage(message: String): Nothing {
    throw IllegalArgumentException(message)
}

/**
 * Renders each byte as printable text with backslash escapes. Bytes that have a named escape get
 * it, printable ASCII from space to tilde is copied as is, and every other byte becomes a
 * backslash with three octal digits. The builder starts at the byte count, which is the length
 * when no byte needs escaping.
 */
fun escapeBytesToString(bytes: ByteString): String {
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
                // Bytes are signed, so values from 128 up are negative, fail this range test and
                // take the octal branch.
                if (byte >= 0x20.toByte() && byte <= 0x7E.toByte()) {
                    builder.append(Char(byte.toInt()))
                } else {
                    // Non-printable bytes are written as three-digit octal escapes.
                    val high = (byte.toInt() ushr 6) and 0x03
                    // Each digit takes three bits of the low byte; the two top bits come from ushr
                    // 6 masked to 0..3, which also drops the sign extension of negative bytes. For
                    // the byte 200, stored as -56, high is 3, mid 1 and low 0, giving a backslash
                    // followed by 310, which is 200 in octal.
                    val mid = (byte.toInt() ushr 3) and 0x07
                    val low = byte.toInt() and 0x07
                    // Adding a digit to '0' gives that digit's character, because the digit
                    // characters are contiguous.
                    builder.append('\\').append('0' + high).append('0' + mid).append('0' + low)
                }
            }
        }
    }
    return builder.toString()
}

/**
 * The Spacer has no content of its own, so the area that content draws into comes from modifier
 * and the incoming constraints.
 */
@Composable
fun renderWithModifier(modifier: Modifier, content: DrawScope.() -> Unit) {
    Spacer(modifier.drawBehind(content))
}


/**
 * Builds a SemanticsNode for layoutNode from the first SemanticsModifierNode in its modifier
 * chain. The outer loop walks the chain from head and stops once aggregateChildKindSet shows no
 * semantics node at or after the current one. For each node carrying the semantics bit, the inner
 * loop searches that node's delegates depth first. Both the found node and
 * layoutNode.collapsedSemantics must be non-null, or the !! operators throw NullPointerException.
 */
fun createNodeCoordinator(layoutNode: LayoutNode, mergingEnabled: Boolean): SemanticsNode {
    val head = layoutNode.nodes.head
    var found: Modifier.Node? = null
    // When head's aggregateChildKindSet lacks the bit, the search is skipped entirely and found
    // stays null.
    if (head.aggregateChildKindSet and SEMANTICS_KIND_MASK != 0) {
        var node: Modifier.Node? = head
        search@ while (node != null) {
            // Nodes without the semantics bit in kindSet are passed over without searching their
            // delegates.
            if (node.kindSet and SEMANTICS_KIND_MASK != 0) {
                var current: Modifier.Node? = node
                // The stack is created only when a node has two or more delegates with the
                // semantics bit; a chain of single delegates is followed without it.
                var stack: MutableVector<Modifier.Node>? = null
                while (current != null) {
                    if (current is SemanticsModifierNode) {
                        found = current
                        break@search
                    }
                    // Delegates are walked through their child links. With exactly one matching
                    // delegate, current moves to it and the loop continues there. With several,
                    // the first match and every later one are pushed, so pop visits the
                    // last-listed delegate first. With none, control falls through to pop.
                    if (current.kindSet and SEMANTICS_KIND_MASK != 0 && current is DelegatingNode) {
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
                                    // At the second match current still holds the first matching
                                    // delegate, so it is pushed before being cleared and that
                                    // branch is not lost. On later matches current is already null
                                    // and only the delegate is pushed.
                                    if (current != null) {
                                        stack.add(current)
                                        current = null
                                    }
                                    stack.add(delegate)
                                }
                            }
                            delegate = delegate.child
                        }
                        // count == 1 means current already points at the single delegate, which
                        // must be examined before anything is popped.
                        if (count == 1) continue
                    }
                    // A node that is neither a SemanticsModifierNode nor a delegating node with
                    // semantic delegates ends its branch here. The search resumes at the last
                    // pushed node, and the inner loop ends once pop yields null.
                    current = stack.pop()
                }
            }
            // Stops the walk when no node from here to the tail carries semantics, which saves a
            // pass over the rest of the chain.
            if (node.aggregateChildKindSet and SEMANTICS_KIND_MASK == 0) break
            node = node.child
        }
    }
    val rootWrapper = found!!.node
    val inspectorInfo = layoutNode.collapsedSemantics!!
    return SemanticsNode(rootWrapper, mergingEnabled, layoutNode, inspectorInfo)
}

/**
 * Draws the content with the given [alpha]; a fully opaque value leaves the modifier unchanged.
 */
fun Modifier.withAlpha(alpha: Float): Modifier = if (alpha == 1.0f) this else graphicsLayer(alpha = alpha, clip = true)

/**
 * Accepts indexes of existing elements only, 0 through size - 1. With size 3, index 3 throws
 * IndexOutOfBoundsException, and with size 0 every index throws.
 */
fun checkElementIndex(index: Int, size: Int) {
    if (index < 0 || index >= size) {
        throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}

/**
 * Unlike checkElementIndex, size itself is accepted as the position after the last element: with
 * size 3, index 3 passes and index 4 throws.
 */
fun checkPositionIndex(index: Int, size: Int) {
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}

/**
 * Bounds are checked before order, so fromIndex -1 with toIndex -3 reports
 * IndexOutOfBoundsException, not the order error. fromIndex 3 with toIndex 1 and size 4 throws
 * IllegalArgumentException. fromIndex equal to toIndex passes as an empty range, even when both
 * equal size.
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
 * Every edge is inclusive, so a point exactly on left, top, right or bottom counts as inside; for
 * the rect 0, 0, 10, 10 the point (10, 10) is inside. A rect with left greater than right contains
 * no point.
 */
fun Rect.rectContains(x: Float, y: Float): Boolean {
    return x <= right && left <= x && y <= bottom && top <= y
}

/**
 * Reads the Kotlin class header of klass from its runtime annotations and wraps it together with
 * klass. It returns null when klass carries no usable header. Each annotation is matched by its
 * fully qualified name to one of the visitor's argument readers. Those readers fill the shared
 * visitor fields, and the header is then built from those fields.
 */
fun loadKotlinClass(klass: Class<*>): ReflectKotlinClass? {
    val visitor = ReadKotlinClassHeaderAnnotationVisitor()
    for (annotation in klass.declaredAnnotations) {
        val annotationType = annotation.annotationClass.java
        val classId = annotationType.classId
        val fqName = classId.asSingleFqName()
        // Metadata and serialized-IR annotations each get their own reader. An older header
        // annotation is used only when old metadata is not ignored and no header kind is set yet,
        // so the first such annotation fixes the kind and later ones are skipped.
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
        // Annotations that match none of the branches are not read at all.
        if (argumentVisitor != null) {
            ReflectClassStructure.processAnnotationArguments(argumentVisitor, annotation, annotationType)
        }
    }
    // A header needs both a kind and a metadata version array; without either, klass is not
    // treated as a Kotlin class.
    val header: KotlinClassHeader? = run {
        val kind = visitor.headerKind
        val versionArray = visitor.metadataVersionArray
        if (kind == null || versionArray == null) return@run null
        val metadataVersion = JvmMetadataVersion(versionArray, (visitor.extraInt and 8) != 0)
        // An incompatible version still yields a header: its data moves to incompatibleData and
        // data becomes null. This also bypasses the missing-data check below, which runs only for
        // compatible versions.
        if (!metadataVersion.isCompatible(JvmMetadataVersion.INSTANCE)) {
            visitor.incompatibleData = visitor.data
            visitor.data = null
        } else if ((kind == KotlinClassHeader.Kind.CLASS || kind == KotlinClassHeader.Kind.FILE_FACADE ||
                kind == KotlinClassHeader.Kind.MULTIFILE_CLASS_PART) && visitor.data == null
        ) {
            // A compatible class, file facade or multifile class part must carry data; without it
            // no header is built.
            return@run null
        }
        // Serialized IR arrives bit-encoded in the annotation and is decoded to bytes here; it
        // stays null when the class has none.
        val serializedIr = visitor.serializedIrFields?.let { BitEncoding.decodeBytes(it) }
        KotlinClassHeader(
            kind,
            metadataVersion,
            visitor.data,
            visitor.incompatibleData,
            visitor.strings,
            visitor.extraString,
            visitor.extraInt,
            serializedIr = serializedIr,
        )
    }
    if (header == null) return null
    return ReflectKotlinClass(klass, header)
}

/**
 * Identity is checked first, so two nulls are equal without calling equals. A null receiver
 * against a non-null other is false, and otherwise the receiver's equals decides.
 */
fun Any?.areEqualNullable(other: Any?): Boolean = this === other || this != null && this == other

/**
 * Returns null when the finder finds nothing for classId. The binary class it finds is cast to
 * ReflectKotlinClass, so a result of another type throws ClassCastException.
 */
fun ReflectKotlinClassFinder.findKotlinClass(classId: ClassId, metadataVersion: JvmMetadataVersion): ReflectKotlinClass? {
    return findKotlinClassOrContent(classId, metadataVersion)?.kotlinJvmBinaryClass as ReflectKotlinClass?
}

/**
 * Names must match exactly, including case; any other string, such as "HTTP/1.1", throws
 * IOException rather than falling back to a default protocol.
 */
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
 * Builds the 24 by 24 vector on first read and keeps it in cachedAttachFileIcon, so later reads
 * return the same instance. The builder draws one filled black path from a fixed sequence of
 * moves, lines and curves.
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
            // Relative commands are measured from the current point and absolute ones from the
            // viewport origin, so reordering or removing one command shifts every relative command
            // after it. Reflective curves take their first control point by mirroring the previous
            // curve's second one.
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
                // close joins the pen back to the start point set by moveTo.
                close()
            }
        }.build()
        cachedAttachFileIcon = icon
        return icon
    }

/** Returns the JVM name of a builtin member whose JVM name differs from its Kotlin name. */
fun specialBuiltinJvmName(descriptor: FunctionDescriptor): String? {
    // Only builtin descriptors are considered. For them, the special override found by
    // findSpecialBuiltinOverride decides which lookup table is used, and every other case returns
    // null.
    val overridden = if (KotlinBuiltIns.isBuiltIn(descriptor)) findSpecialBuiltinOverride(descriptor) else null
    if (overridden != null) {
        val original = overridden.propertyIfAccessor
        // An accessor is first mapped to its property, so getters and properties take the property
        // path. The first override of the property that has a special builtin name gives the key
        // for the getter-name table.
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
            // The function's JVM signature is looked up in the table of special signatures; a null
            // signature, or one missing from the table, yields null.
            val signature = original.computeJvmSignature()
            val jvmName = if (signature == null) null else SpecialGenericSignatures.SIGNATURE_TO_JVM_REPRESENTATION_NAME[signature]
            if (jvmName != null) {
                return jvmName.asString()
            }
        }
    }
    return null
}

/**
 * Runs the same search as createNodeCoordinator, but a SemanticsModifierNode is taken only when
 * shouldMergeDescendantSemantics is true. Other SemanticsModifierNodes are passed over, and the
 * search goes on through the stack and the rest of the chain. It returns null instead of throwing
 * when no such node exists.
 */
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
    return found as SemanticsModifierNode?
}

/**
 * Returns the first override whose builtin counterpart has a different JVM name, or null. A cheap
 * name test runs first, so a descriptor whose own name and property name both lie outside the
 * special short-name sets returns null without walking its overrides.
 */
fun findSpecialBuiltinOverride(descriptor: CallableMemberDescriptor): CallableMemberDescriptor? {
    if (descriptor.name in SpecialGenericSignatures.ORIGINAL_SHORT_NAMES ||
        descriptor.propertyIfAccessor.name in BuiltinSpecialProperties.SPECIAL_SHORT_NAMES
    ) {
        // Properties and their accessors are matched through the property. Simple functions are
        // matched through the builtin-function table, and each override visited there is cast to
        // SimpleFunctionDescriptor. Other descriptor kinds return null even when they have a
        // special name.
        if (descriptor is PropertyDescriptor || descriptor is PropertyAccessorDescriptor) {
            return descriptor.firstOverridden { BuiltinSpecialProperties.hasBuiltinSpecialPropertyFqName(it.propertyIfAccessor) }
        }
        if (descriptor is SimpleFunctionDescriptor) {
            return descriptor.firstOverridden {
                BuiltinMethodsWithDifferentJvmName.isBuiltinFunctionWithDifferentNameInJvm(it as SimpleFunctionDescriptor)
            }
        }
    }
    return null
}

fun findSpecialOrErasedBuiltinOverride(descriptor: CallableMemberDescriptor): CallableMemberDescriptor? {
    // Special-name overrides take precedence. Only when there is none are builtins with erased
    // value parameters tried, again after a name-only test that avoids walking the overrides.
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
    // The containing declaration must be a ClassDescriptor, or the cast throws ClassCastException.
    val builtinContainerDefaultType = (specialCallableDescriptor.containingDeclaration as ClassDescriptor).defaultType
    // Walks up the superclass chain one class at a time. The first non-Java superclass that has
    // the container among its supertypes decides the result; Java superclasses are skipped without
    // a search.
    var superClass = DescriptorUtils.getSuperClassDescriptor(this)
    while (superClass != null) {
        if (superClass !is JavaClassDescriptor) {
            val subtype = superClass.defaultType
            // Breadth-first search through the supertypes for the one with the container's constructor.
            val queue = ArrayDeque<SubtypePathNode>()
            var correspondingSupertype: KotlinType? = null
            // Each SubtypePathNode links back to the node it was reached from, so a match can be
            // traced back to the superclass's own type. Nodes are not marked as visited, so a
            // supertype reachable along two paths is queued twice.
            queue.add(SubtypePathNode(subtype, null))
            val supertypeConstructor = builtinContainerDefaultType.constructor
            while (!queue.isEmpty()) {
                val lastPathNode = queue.poll()
                var substituted: KotlinType = lastPathNode.type
                val constructor = substituted.constructor
                // When this type is not the container yet, every direct supertype is queued and
                // the next type is taken in breadth-first order, so the shortest path is found
                // first.
                if (constructor != supertypeConstructor) {
                    for (immediateSupertype in constructor.supertypes) {
                        queue.add(SubtypePathNode(immediateSupertype, lastPathNode))
                    }
                    continue
                }
                var isAnyMarkedNullable = substituted.isMarkedNullable
                var currentPathNode = lastPathNode.previous
                // Walks back from the match toward the superclass, substituting the arguments of
                // each type on the path into the found type. For example, if Foo extends
                // Bar<String> and Bar<T> extends the container with T, the match is the container
                // with T, which becomes the container with String at the Bar<String> step.
                while (currentPathNode != null) {
                    val currentType = currentPathNode.type
                    // When any argument on the path is an in or out projection, the substitution
                    // captures it and the result is approximated to its upper bound, so no
                    // captured type is left in the result.
                    substituted = if (currentType.arguments.any { it.projectionKind != Variance.INVARIANT }) {
                        val substitution = TypeConstructorSubstitution.create(currentType.constructor, currentType.arguments)
                            .wrapWithCapturingSubstitution()
                        approximateCapturedTypes(TypeSubstitutor(substitution).safeSubstitute(substituted, Variance.INVARIANT)).upper
                    } else {
                        val substitution = TypeConstructorSubstitution.create(currentType.constructor, currentType.arguments)
                        TypeSubstitutor(substitution).safeSubstitute(substituted, Variance.INVARIANT)
                    }
                    // The result is nullable if the match, or any type on the path back from it,
                    // is marked nullable.
                    isAnyMarkedNullable = isAnyMarkedNullable || currentType.isMarkedNullable
                    currentPathNode = currentPathNode.previous
                }
                val substitutedConstructor = substituted.constructor
                // Substitution is expected to change only the type arguments; if the constructor
                // differs, an AssertionError prints both constructors.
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
            // A builtin superclass that reaches the container gives false at once; the walk does
            // not go on to that superclass's own superclasses.
            if (correspondingSupertype != null) {
                return !KotlinBuiltIns.isBuiltIn(superClass)
            }
        }
        superClass = DescriptorUtils.getSuperClassDescriptor(superClass)
    }
    return false
}

/** Returns the check's description when [functionDescriptor] fails it, otherwise null. */
fun failedCheckDescription(check: Check, functionDescriptor: JavaMethodDescriptor): String? {
    // check.check decides the outcome; the description is read only for a descriptor that fails.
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
    // Returns pixels for an sp size, a multiple of fontScale for an em size, and NaN for any other
    // unit, such as Unspecified.
    val type = sizeValue.type
    val ratio: Float
    if (type == TextUnitType.Sp) {
        // Up to a density.fontScale of 1.05, and also when it is NaN, the sp size is converted
        // directly through the density.
        if (!(density.fontScale > 1.05)) {
            return with(density) { sizeValue.toPx() }
        }
        // Above that threshold, fontScale is converted to sp through the density, and the size is
        // taken as a multiple of that value. If fontScale converts to 14 sp, a 21 sp size gives a
        // ratio of 1.5, and the result is 1.5 times fontScale.
        val scaled = with(density) { fontScale.toSp() }
        ratio = sizeValue.value / scaled.value
    } else {
        if (type != TextUnitType.Em) {
            return Float.NaN
        }
        // An em size is already a multiple of the font size: 1.5 em with a fontScale of 20 gives
        // 30.
        ratio = sizeValue.value
    }
    return ratio * fontScale
}

/**
 * Color.Unspecified adds no span and leaves the text's existing color; any other color is
 * converted to an ARGB int for the span.
 */
fun setTextColorSpan(spannable: Spannable, color: Color, start: Int, end: Int) {
    if (color != Color.Unspecified) {
        spannable.setSpan(ForegroundColorSpan(color.toArgb()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
