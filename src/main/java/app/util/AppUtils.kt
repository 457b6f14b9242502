/*
 * Gathers unrelated top-level helpers: protocol-buffer wire-format decoders working directly on
 * byte arrays, routines that render and compare Kotlin types and descriptors, two Compose
 * functions for a chat message and a progress line, lazily built vector icons, and small argument
 * and state checks. Every decoder receives the same B0_2 object: readVarint32 leaves its value in
 * a, readVarint64 in b, the parsers put the last message or byte slice in c, and d counts nesting
 * and throws on reaching 100. Each decoder takes a start index and returns the index just past
 * what it consumed, so calls chain. The renderers feed each other: renderFlexibleType calls
 * appendQualifiedName and appendTypeArguments, appendReceiverParameters calls renderFlexibleType,
 * and computeTypeBounds calls substituteArguments.
 */
package app.util

import A.e0_2
import B5.V_2
import B5.u_2
import E5.S_2
import G6.t_2
import I0.L_2
import I0.T_2
import W5.k_2
import W5.o_2
import W5.q_2
import X.U_2
import X.W_2
import Y4.B_2
import Y4.n_2
import Y4.y_2
import Y5.J_2
import a1.k0
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.os.Trace
import android.provider.Settings
import android.util.Log
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.work.r_2
import chat.ClockTicker
import chat.CodeBlockCardContent
import chat.CodeBlockRecomposer
import chat.CodeEditorRecomposer
import chat.DismissAction
import chat.DotsAnimator
import chat.ExportButtonRecomposer
import chat.GutterDivider
import chat.ImageLoader
import chat.LaunchExport
import chat.LinkCardContent
import chat.MessageBubbleContent
import chat.MessageItemRecomposer
import chat.ReportDialogBody
import chat.StatusIndicatorRecomposer
import chat.SyntaxHighlighter
import chat.SyntaxTheme
import chat.TextBlockRecomposer
import chat.TypingDots
import code.ArduinoDetector
import com.google.android.gms.internal.play_billing.B0_2
import com.google.android.gms.internal.play_billing.F0_2
import com.google.android.gms.internal.play_billing.Q0_2
import com.google.android.gms.internal.play_billing.U0_2
import com.google.android.gms.internal.play_billing.X0_2
import com.google.android.gms.internal.play_billing.g1_2
import com.google.android.gms.internal.play_billing.m1_2
import com.google.android.gms.internal.play_billing.q1_2
import files.PreviewableFiles
import i18n.AppLanguage
import i1.H_2
import i1.l_2
import java.io.File
import java.io.Reader
import java.io.StringWriter
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Collections
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.regex.Pattern
import kotlin.math.max
import kotlin.math.min
import m0.R0_2
import m0.T2_2
import m0.a3_2
import m0.g0_2
import m0.i3_2
import m0.j3_2
import model.ChatMessage
import model.CodeBlock
import p0.P_2
import p0.p_2
import app.util2.v_2
import app.util2.x_2
import screen.AttachmentCardContent
import screen.CodeChangeHandler
import screen.DialogDismissButton
import screen.DialogTitle
import screen.ExportButtonLabel
import screen.ExportResultHandler
import screen.ImageCardContent
import screen.LocalizedLabel
import screen.ReportConfirmButton
import state.FlagSetter
import u6.F_2
import u6.O_2
import u6.Z_2
import u6.w
import v5.D0_2
import v5.D_2
import v5.a0_2
import v5.u0_2
import v5.w0_2
import v5.x0_2

@Volatile
var sharedInstance: SharedInstance? = null

/**
 * Returns true only when subDescriptor is a Q5.f_2, superDescriptor is a u_2, and at some position
 * exactly one of the two paired value parameters resolves through resolveOverrideType to a W5.j_2.
 * Any other descriptor kinds give false.
 */
fun hasParameterNullabilityMismatch(superDescriptor: B5.b_2, subDescriptor: B5.b_2): Boolean {
    if (subDescriptor is Q5.f_2 && superDescriptor is u_2) {
        subDescriptor.H0().size
        superDescriptor.H0().size
        val subParameters = subDescriptor.a_4().H0()
        val superParameters = superDescriptor.a_4().H0()
        // Each pair holds a sub parameter in a and the matching super parameter in b. The first
        // pair whose results differ in being a W5.j_2 ends the scan with true.
        for (pair in n_2.K0(subParameters, superParameters) as ArrayList<X4.i_2>) {
            val subParameter = pair.a as S_2
            val superParameter = pair.b as S_2
            val subIsPrimitive = resolveOverrideType(subDescriptor as u_2, subParameter) is W5.j_2
            if (subIsPrimitive != resolveOverrideType(superDescriptor, superParameter) is W5.j_2) {
                return true
            }
        }
    }
    return false
}

/**
 * Builds the e5.b_2 from the enum constants array exactly as it was passed in.
 */
fun enumEntries(entries: Array<Enum<*>>): e5.b_2 {
    return e5.b_2(entries)
}

/**
 * Reads the platform's emoji consistency set by reflection, so this runs where
 * android.text.EmojiConsistency is absent. A missing class or method, an invocation failure, a
 * null result, or a set holding anything but int arrays all yield an empty set, and no exception
 * reaches the caller.
 */
fun loadEmojiConsistencySet(): Set<*> {
    return try {
        Class.forName("android.text.EmojiConsistency")
            .getMethod("getEmojiConsistencySet")
            .invoke(null)
            ?.castFilteredSet()
            ?: Collections.emptySet<Any>()
    } catch (_: Throwable) {
        Collections.emptySet<Any>()
    }
}

// Only a set made entirely of int arrays (code point sequences) is accepted.
private fun Any.castFilteredSet(): Set<*> {
    // A result that is not a Set fails this cast with ClassCastException. The catch in
    // loadEmojiConsistencySet turns that into an empty set.
    val set = this as Set<*>
    return if (set.any { it !is IntArray }) Collections.emptySet<Any>() else set
}

/**
 * Caches for the two icons below. Each stays null until its getter first runs; after that the
 * getter returns the same instance on every call.
 */
var infoIcon: O0.e_2? = null
var publicIcon: O0.e_2? = null

fun getInfoIcon(): O0.e_2 {
    // On the first call the icon is built and stored in infoIcon. The builder gets the name
    // Filled.Info and one path filled with I0.u_2.b.
    val cached = infoIcon
    if (cached != null) {
        return cached
    }
    val builder = O0.d_2("Filled.Info", false)
    val fill = T_2(I0.u_2.b)
    // The path calls run in order, and each coordinate group belongs to the call it is passed to,
    // so moving or dropping a call changes the outline.
    val path = e0_2(3, 0.toByte())
    path.p(12.0f, 2.0f)
    path.i(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
    path.r(4.48f, 10.0f, 10.0f, 10.0f)
    path.r(10.0f, -4.48f, 10.0f, -10.0f)
    path.q(17.52f, 2.0f, 12.0f, 2.0f)
    path.g()
    path.p(13.0f, 17.0f)
    path.m(-2.0f)
    path.v(-6.0f)
    path.m(2.0f)
    path.v(6.0f)
    path.g()
    path.p(13.0f, 9.0f)
    path.m(-2.0f)
    path.n(11.0f, 7.0f)
    path.m(2.0f)
    path.v(2.0f)
    path.g()
    // The finished path is added once, with index 0 and the fill, and the built icon is cached
    // before it is returned.
    O0.d_2.a(builder, path.b, 0, fill)
    val icon = builder.b()
    infoIcon = icon
    return icon
}

/**
 * Returns a signature only when proto carries the b6.d_2 looked up through w2.f_2.x. With field
 * set, the result is the field signature from c6.g_2.b, which honours requireHasFieldFlag, or null
 * when that is missing; the synthetic branch is not tried in that case. Otherwise, with synthetic
 * set and bit 2 of the signature's b flags on, the method name and descriptor are joined into one
 * string.
 */
fun getPropertySignature(
    proto: J_2,
    nameResolver: a6.g_2,
    typeTable: B2.c_2?,
    field: Boolean,
    synthetic: Boolean,
    requireHasFieldFlag: Boolean
): o_2? {
    val signature = w2.f_2.x(proto, b6.j_2.d) as b6.d_2?
    if (signature != null) {
        if (field) {
            val fieldSignature = c6.g_2.b(proto, nameResolver, typeTable, requireHasFieldFlag)
            if (fieldSignature != null) {
                return B_2.y(fieldSignature)
            }
        } else if (synthetic && (signature.b and 2) == 2) {
            // Both parts are string-table indexes, turned into text by nameResolver and
            // concatenated without a separator.
            val syntheticMethod = signature.f
            val name = nameResolver.a(syntheticMethod.d)
            val desc = nameResolver.a(syntheticMethod.f)
            return o_2(name + desc)
        }
    }
    return null
}

// Bits 8 and 16 of the mask mark the field and synthetic flags as left at their defaults.
fun getPropertySignature(proto: J_2, nameResolver: a6.g_2, typeTable: B2.c_2?, defaultsMask: Int): o_2? {
    // Worked example: defaultsMask 0 makes both field and synthetic true. A mask of 8 turns field
    // off and leaves synthetic on. A mask of 24 turns both off, so the call returns null.
    // requireHasFieldFlag is always true here.
    return getPropertySignature(
        proto,
        nameResolver,
        typeTable,
        (defaultsMask and 8) == 0,
        (defaultsMask and 0x10) == 0,
        true
    )
}

/**
 * Uses the same lazy pattern as getInfoIcon, caching in publicIcon. The calls up to the first g()
 * are identical to getInfoIcon's; the calls after it differ.
 */
fun getPublicIcon(): O0.e_2 {
    val cached = publicIcon
    if (cached != null) {
        return cached
    }
    val builder = O0.d_2("Filled.Public", false)
    val fill = T_2(I0.u_2.b)
    val path = e0_2(3, 0.toByte())
    path.p(12.0f, 2.0f)
    path.i(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
    path.r(4.48f, 10.0f, 10.0f, 10.0f)
    path.r(10.0f, -4.48f, 10.0f, -10.0f)
    path.q(17.52f, 2.0f, 12.0f, 2.0f)
    path.g()
    path.p(11.0f, 19.93f)
    path.j(-3.95f, -0.49f, -7.0f, -3.85f, -7.0f, -7.93f)
    path.j(0.0f, -0.62f, 0.08f, -1.21f, 0.21f, -1.79f)
    path.n(9.0f, 15.0f)
    path.v(1.0f)
    path.j(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
    path.v(1.93f)
    path.g()
    path.p(17.9f, 17.39f)
    path.j(-0.26f, -0.81f, -1.0f, -1.39f, -1.9f, -1.39f)
    path.m(-1.0f)
    path.v(-3.0f)
    path.j(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
    path.n(8.0f, 12.0f)
    path.v(-2.0f)
    path.m(2.0f)
    path.j(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
    path.n(11.0f, 7.0f)
    path.m(2.0f)
    path.j(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
    path.v(-0.41f)
    path.j(2.93f, 1.19f, 5.0f, 4.06f, 5.0f, 7.41f)
    path.j(0.0f, 2.08f, -0.8f, 3.97f, -2.1f, 5.39f)
    path.g()
    O0.d_2.a(builder, path.b, 0, fill)
    val icon = builder.b()
    publicIcon = icon
    return icon
}

/**
 * Walks the list held in text.d and returns true at the first entry whose a is an l_2 and whose b
 * and c bounds pass i1.g_2.c against the whole text range, 0 to length. A null list, or no
 * matching entry, gives false.
 */
fun hasLinkSpan(text: i1.f_2): Boolean {
    val length = text.a.length
    val annotations = text.d
    if (annotations != null) {
        val size = annotations.size
        for (index in 0 until size) {
            val range = annotations[index] as i1.d_2
            if (range.a is l_2 && i1.g_2.c(0, length, range.b, range.c)) {
                return true
            }
        }
    }
    return false
}

/**
 * The first call to isTraceEnabled below Q fills these two fields, and later calls reuse them; a
 * null method means the lookup has not yet succeeded.
 */
var traceTagApp: Long = 0L
var isTagEnabledMethod: Method? = null

/**
 * From Android Q the answer comes from l2.a_2.a(). Below Q, Trace's TRACE_TAG_APP field and
 * isTagEnabled method are reached by reflection. An exception thrown inside isTagEnabled is
 * rethrown as is when it is a RuntimeException and wrapped otherwise. Any other reflection failure
 * is logged at verbose level and reported as false.
 */
fun isTraceEnabled(): Boolean {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        return l2.a_2.a()
    }

    try {
        // Look up TRACE_TAG_APP and isTagEnabled once and cache them.
        if (isTagEnabledMethod == null) {
            // If getField succeeds but getMethod throws, isTagEnabledMethod stays null, and the
            // next call repeats the whole lookup.
            traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
            isTagEnabledMethod = Trace::class.java.getMethod(
                "isTagEnabled", java.lang.Long.TYPE
            )
        }

        // The !! holds because the block above either assigned the method or threw into the catch.
        return isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
    } catch (ex: Exception) {
        if (ex is InvocationTargetException) {
            val cause = ex.cause
            if (cause is RuntimeException) {
                throw cause
            } else {
                throw RuntimeException(cause)
            }
        }
        Log.v("Trace", "Unable to call isTagEnabled via reflection", ex)
    }

    return false
}

/**
 * Maps valueParameter's type through R0.c_2.F with mode q_2.i. In two cases the type first passes
 * through a.a_2.L. The first is a one-parameter remove whose parameter maps to the INT primitive
 * while the function it overrides, found by O5.e_2.a, takes java/lang/Object inside a container
 * matched by y5.m_2.K. The second is a one-parameter function whose parameter classifier shares
 * k6.d_2.g with its containing class. Every other path maps the type directly.
 */
fun resolveOverrideType(f: u_2, valueParameter: S_2): k_2 {
    val isRemove = (f as E5.m_2).name.b() == "remove"
    val typeFactory = D6.c_2.a
    var parameterClass: B5.e_2? = null
    // The remove shortcut also needs the container not to be a Q5.c_2 and y5.h_2.A(f) to be false.
    // When any condition fails, control falls through to the general checks below rather than
    // returning.
    if (isRemove && f.H0().size == 1 && k6.d_2.k(f).s_3() !is Q5.c_2 && !y5.h_2.A(f)) {
        val parameters = f.a_4().H0()
        val parameterType = (n_2.v0(parameters) as E5.T_2).b()
        val mode = q_2.i
        val mapped = R0.c_2.F(parameterType, mode, typeFactory) as k_2
        val primitive = if (mapped is W5.j_2) mapped else null
        // remove(Int) overriding remove(Object) keeps the boxed type
        if ((if (primitive != null) primitive.i else null) == l6.c_2.INT) {
            val overridden = O5.e_2.a(f)
            if (overridden != null) {
                val overriddenParameters = overridden.a_4().H0()
                val overriddenType = (n_2.v0(overriddenParameters) as E5.T_2).b()
                val overriddenMapped = R0.c_2.F(overriddenType, mode, typeFactory) as k_2
                val container = overridden.s_3()
                if (k6.d_2.h(container) == y5.m_2.K.a && overriddenMapped is W5.i_2 &&
                    overriddenMapped.i == "java/lang/Object"
                ) {
                    val type = (valueParameter as E5.T_2).b()
                    return R0.c_2.F(a.a_2.L(type), q_2.i, typeFactory) as k_2
                }
            }
        }
    }
    // Functions with zero or several parameters skip the class comparison entirely.
    if (f.H0().size != 1) {
        val type = (valueParameter as E5.T_2).b()
        return R0.c_2.F(type, q_2.i, typeFactory) as k_2
    }
    val container = f.s_3()
    val containingClass = if (container is B5.e_2) container else null
    // When the container is not a B5.e_2, the parameter type is mapped directly.
    if (containingClass == null) {
        val type = (valueParameter as E5.T_2).b()
        return R0.c_2.F(type, q_2.i, typeFactory) as k_2
    }
    val parameters = f.H0()
    val classifier = (n_2.v0(parameters) as E5.T_2).b().k0().d()
    if (classifier is B5.e_2) {
        parameterClass = classifier
    }
    // Example: a one-parameter function in class C whose parameter classifier has the same
    // k6.d_2.g as C reaches the L-wrapped mapping below, provided y5.h_2.u(C) is not null. A
    // parameter of some other class is mapped directly.
    if (parameterClass == null || y5.h_2.u(containingClass) == null ||
        k6.d_2.g(containingClass) != k6.d_2.g(parameterClass)
    ) {
        val type = (valueParameter as E5.T_2).b()
        return R0.c_2.F(type, q_2.i, typeFactory) as k_2
    }
    val type = (valueParameter as E5.T_2).b()
    return R0.c_2.F(a.a_2.L(type), q_2.i, typeFactory) as k_2
}

/**
 * Moves the database file named androidx.work.workdb, together with its companion files for each
 * suffix in o2.n_2.b, from the app's database directory into the directory returned by
 * o2.a_2.a.a(context). Nothing happens unless the main file exists. A failed rename is logged, not
 * thrown. An existing target only triggers a warning before the rename.
 */
fun migrateWorkDatabase(context: Context) {
    val legacyDbFile = context.getDatabasePath("androidx.work.workdb")
    if (legacyDbFile.exists()) {
        r_2.d().a(o2.n_2.a, "Migrating WorkDatabase to the no-backup directory")
        val currentDbFile = context.getDatabasePath("androidx.work.workdb")
        val currentDbFileBackupDir = File(o2.a_2.a.a(context), "androidx.work.workdb")
        // The database's companion files move along with it.
        val oldDbFiles = o2.n_2.b.associate { suffix ->
            File(currentDbFile.path + suffix) to File(currentDbFileBackupDir.path + suffix)
        }
        // Companion files go into the map first, so LinkedHashMap iteration moves them before the
        // main database file. With no suffixes, the single-entry map is used as is.
        val mergedDbFiles = mapOf(currentDbFile to currentDbFileBackupDir).let {
            if (oldDbFiles.isEmpty()) return@let it
            val mergedDbFiles = LinkedHashMap<File, File>()
            mergedDbFiles.putAll(oldDbFiles)
            mergedDbFiles.putAll(it)

            return@let mergedDbFiles
        }

        mergedDbFiles.entries.forEach { (oldFile, newFile) ->
            if (oldFile.exists()) {
                if (newFile.exists()) {
                    r_2.d().g(
                        o2.n_2.a,
                        "Over-writing contents of $newFile"
                    )
                }
                // renameTo reports failure through its Boolean instead of throwing. The outcome
                // only picks the log message, and the loop carries on with the next file either
                // way.
                val renamed = oldFile.renameTo(newFile)
                r_2.d().a(
                    o2.n_2.a,
                    if (renamed) "Migrated $oldFile to $newFile" else "Renaming $oldFile to $newFile failed"
                )
            }
        }
    }
}

/**
 * Walks every method declared by annotationClass and invokes it on annotation to read that
 * element's value. The value goes to visitor through the call matching its runtime class: m for
 * Class values, o for classes in G5.d_2.a, n for enum constants, p for nested annotations, and l
 * for arrays. Nested annotations recurse with their own visitor. Each visitor's k() is called
 * after its arguments.
 */
fun visitAnnotationArguments(
    visitor: W5.l_2,
    annotation: Annotation,
    annotationClass: Class<*>
) {
    for (method in annotationClass.declaredMethods) {
        // An element that cannot be accessed is skipped. Any other exception from invoke, and a
        // null value through !!, propagates to the caller.
        val value = try {
            method.invoke(annotation)!!
        } catch (e: IllegalAccessException) {
            continue
        }
        val name = d6.e_2.e(method.name)
        var valueClass: Class<*>? = value.javaClass
        // Class values are converted by mapClassToClassId first, so array classes arrive with
        // their dimension count.
        if (valueClass == Class::class.java) {
            visitor.m(name, mapClassToClassId(value as Class<*>))
        } else if (G5.d_2.a.contains(valueClass)) {
            visitor.o(name, value)
        } else if (Enum::class.java.isAssignableFrom(valueClass!!)) {
            // enum constants with bodies are subclasses of the enum
            if (!valueClass.isEnum) {
                // The enclosingClass of such a subclass is the enum that declares the constant, so
                // the id passed to n names the declared enum.
                valueClass = valueClass.enclosingClass
            }
            visitor.n(name, H5.c_2.a(valueClass!!), d6.e_2.e((value as Enum<*>).name))
        } else if (Annotation::class.java.isAssignableFrom(valueClass)) {
            // At runtime an annotation instance is a proxy implementing its annotation interface,
            // which single() extracts. A proxy with any other number of interfaces makes single()
            // throw.
            val annotationType = valueClass.interfaces.single()
            val nestedVisitor = visitor.p(H5.c_2.a(annotationType), name)
            if (nestedVisitor != null) {
                visitAnnotationArguments(nestedVisitor, value as Annotation, annotationType)
            }
        } else {
            // A value that is not a Class, a G5.d_2.a type, an enum, an annotation or an array
            // throws UnsupportedOperationException, which aborts the whole walk.
            if (!valueClass.isArray) {
                throw UnsupportedOperationException("Unsupported annotation argument value ($valueClass): $value")
            }
            // When l returns null, the array's elements are not visited and no k() is called for
            // it.
            val arrayVisitor = visitor.l(name)
            if (arrayVisitor != null) {
                val componentType = valueClass.componentType
                if (componentType.isEnum) {
                    val enumClassId = H5.c_2.a(componentType)
                    for (element in value as Array<*>) {
                        arrayVisitor.B(enumClassId, d6.e_2.e((element as Enum<*>).name))
                    }
                } else if (componentType == Class::class.java) {
                    for (element in value as Array<*>) {
                        arrayVisitor.k0(mapClassToClassId(element as Class<*>))
                    }
                } else if (Annotation::class.java.isAssignableFrom(componentType)) {
                    for (element in value as Array<*>) {
                        val nestedVisitor = arrayVisitor.c0(H5.c_2.a(componentType))
                        if (nestedVisitor != null) {
                            visitAnnotationArguments(nestedVisitor, element as Annotation, componentType)
                        }
                    }
                } else {
                    for (element in value as Array<*>) {
                        arrayVisitor.G0(element)
                    }
                }
                arrayVisitor.k()
            }
        }
    }
    visitor.k()
}

/**
 * Copies the reader's entire content into a String through an 8192-character buffer until read
 * returns -1. The reader is not closed here.
 */
fun readAll(reader: Reader): String {
    val result = StringWriter()
    val buf = CharArray(1024 * 8)
    var n: Int
    // A read that returns 0 writes nothing and loops again; only a negative count ends the copy.
    while ((reader.read(buf).also { n = it }) >= 0) {
        result.write(buf, 0, n)
    }
    return result.toString()
}

/**
 * Appends the class name for fqName, then its type arguments, then '?' when nullable is set. For
 * an inner class given more arguments than it declares, the declaring class is written first with
 * the surplus arguments, followed by '.' and the inner class's escaped short name.
 */
fun appendQualifiedName(
    builder: StringBuilder, klass: s5.c_2, fqName: d6.d_2, arguments: List<*>, nullable: Boolean) {
    // arguments beyond the class's own parameters belong to the outer class
    if (klass.i().size < arguments.size && F6.n_2.z(klass).declaringClass != null) {
        val declaringClass = F6.n_2.z(klass).declaringClass
        appendQualifiedName(
            builder,
            F6.n_2.C(declaringClass),
            fqName.e(),
            n_2.b0(arguments, klass.i().size),
            false
        )
        builder.append(".")
        builder.append(w2.f_2.K(fqName.g()))
    } else {
        builder.append(w2.f_2.M(d6.d_2.f(fqName)))
    }
    // appendTypeArguments writes nothing for an empty argument list but still adds '?' when
    // nullable is true.
    appendTypeArguments(builder, n_2.B0(klass.i().size, arguments), nullable)
}

/**
 * Renders a w0_2 type as text. When y0() is a u6.q_2, the type is shown through its b and d ends,
 * each rendered recursively as lower and upper. Any other type is written as its classifier's name
 * with its arguments, wrapped in an abbreviation form when y0() is a u6.a_2.
 */
fun renderFlexibleType(type: v5.a_2): String {
    val typeImpl = type as w0_2
    val kotlinType = typeImpl.a_3
    val unwrapped = kotlinType.y0()
    val lowerType = if (unwrapped is u6.q_2) w0_2(unwrapped.b, null) else null
    val unwrappedAgain = kotlinType.y0()
    val upperType = if (unwrappedAgain is u6.q_2) w0_2(unwrappedAgain.d, null) else null
    // The three shortcuts below apply when upper equals lower plus a '?' in some form. The last
    // one covers an upper that is lower in parentheses followed by '?', for example lower () ->
    // Unit with upper (() -> Unit)?.
    if (lowerType != null && upperType != null) {
        val lower = renderFlexibleType(lowerType)
        val upper = renderFlexibleType(upperType)
        if (lower == t_2.f0(upper, "?", "", false)) {
            return t_2.f0(upper, "?", "!", false)
        }
        if (t_2.b0(upper, "?", false) && "$lower?" == upper) {
            return "$lower!"
        }
        if ("($lower)?" == upper) {
            return A.e_2.o("(", lower, ")!")
        }
        val rendered = w2.f_2.L(lower, upper, D0_2(lower, 0), D0_2(lower, 1), f6.d_2.d0)
        // When w2.f_2.L finds no shorter form, the pair is written in full as (lower..upper).
        if (rendered == null) {
            return "($lower..$upper)"
        }
        return rendered
    }
    val builder = StringBuilder()
    val abbreviated = kotlinType.y0() as? u6.a_2
    val expanded = if (abbreviated != null) abbreviated.d else null
    val typeArguments = typeImpl.c
    val abbreviation = if (expanded != null) w0_2(expanded, typeArguments, true) else null
    if (abbreviation != null) {
        builder.append(abbreviation)
        builder.append(" /* = ")
    }
    val classifier = typeImpl.c()
    // For a v_2 classifier only the escaped name is written. A nullable type then gets '?';
    // otherwise, a y0() of u6.l_2 gets ' & Any'.
    if (classifier is v_2) {
        builder.append(w2.f_2.K(d6.e_2.e((classifier as x0_2).e())))
        if (kotlinType.m0()) {
            builder.append("?")
        } else if (kotlinType.y0() is u6.l_2) {
            builder.append(" & Any")
        }
    } else if (classifier is s5.c_2) {
        // fqName starts as y5.m_2.b and is kept when y5.h_2.B matches the type. Otherwise it comes
        // from the class name, remapped through A5.d_2.k when the descriptor's name is a key of
        // A5.d_2.j. It falls back to the Java class name from D_2 when nothing resolves.
        var fqName: d6.d_2? = y5.m_2.b
        if (!y5.h_2.B(kotlinType, fqName)) {
            val className = classifier.a()
            if (className != null) {
                fqName = d6.d_2(className)
                val descriptor = kotlinType.k0().d() as? B5.e_2
                if (descriptor != null) {
                    val descriptorFqName = g6.d_2.g(descriptor)
                    if (A5.d_2.j.containsKey(descriptorFqName)) {
                        val mapped = A5.d_2.k.get(fqName) as d6.c_2?
                        fqName = if (mapped == null) null else mapped.a
                    }
                }
            } else {
                fqName = null
            }
        }
        if (fqName == null) {
            fqName = d6.d_2((classifier as D_2).b.name)
        }
        // function types render as (A, B) -> R
        if (fqName.h(y5.n_2.j) && B_2.C(fqName) == z5.g_2.c && !typeImpl.b().contains(x_2.c)) {
            // A nullable function type is wrapped in parentheses with '?' after them, so the '?'
            // sits outside the whole arrow type.
            if (kotlinType.m0()) {
                builder.append("(")
            }
            n_2.j0(n_2.c0(typeImpl.b()), builder, null, "(", ") -> ", null, 114)
            builder.append(n_2.m0(typeImpl.b()))
            if (kotlinType.m0()) {
                builder.append(")?")
            }
        } else {
            appendQualifiedName(builder, classifier, fqName, typeImpl.b(), kotlinType.m0())
        }
    } else if (classifier is u0_2) {
        // For a u0_2 classifier the name's segments are joined with '.' and followed by the type's
        // arguments.
        val fqName = classifier.a.a
        n_2.j0(d6.d_2.f(fqName), builder, ".", null, null, v5.c_2.T, 60)
        appendTypeArguments(builder, typeImpl.b(), kotlinType.m0())
    } else {
        // An unrecognised classifier renders as ??? instead of failing.
        builder.append("???")
    }
    val trailingAbbreviated = kotlinType.y0() as? u6.a_2
    val trailingExpanded = if (trailingAbbreviated != null) trailingAbbreviated.d else null
    if ((if (trailingExpanded != null) w0_2(trailingExpanded, typeArguments, true) else null) != null) {
        builder.append(" */")
    }
    return builder.toString()
}

/**
 * Writes the arguments between < and >, separated by ", ", using each element's toString. An empty
 * list writes nothing. Whenever needParentheses is true, the flag only appends '?'.
 */
fun appendTypeArguments(
    builder: StringBuilder, arguments: List<*>, needParentheses: Boolean) {
    if (arguments.isNotEmpty()) {
        arguments.joinTo(builder, ", ", "<", ">")
    }

    if (needParentheses) {
        builder.append("?")
    }
}

/**
 * Builds a new type by giving type one projection per z6.d_2 in args and passing them to u6.c_2.q.
 * An argument whose inProjection equals its outProjection becomes a plain projection of that type.
 * Otherwise the parameter's variance and the two types decide which type is kept and which
 * variance it carries.
 */
fun substituteArguments(type: w, args: ArrayList<*>): w {
    type.c0().size
    args.size
    val projections = ArrayList<F_2>(Y4.o_2.S(args, 10))
    for (typeArgument in args as ArrayList<z6.d_2>) {
        val checker = v6.d_2.a
        val inProjection = typeArgument.b
        val outProjection = typeArgument.c
        checker.b(inProjection, outProjection)
        val projection: F_2
        if (inProjection != outProjection) {
            val parameter = typeArgument.a
            val variance = parameter.e0()
            // A parameter declared IN_VARIANCE keeps inProjection with no explicit variance,
            // whatever outProjection is.
            if (variance != Z_2.IN_VARIANCE) {
                // If y5.h_2.F accepts inProjection, outProjection is kept. An OUT_VARIANCE
                // parameter then gets INVARIANT, and any other parameter gets OUT_VARIANCE.
                if (y5.h_2.F(inProjection) && parameter.e0() != Z_2.IN_VARIANCE) {
                    projection = F_2(
                        outProjection,
                        if (Z_2.OUT_VARIANCE == parameter.e0()) Z_2.INVARIANT else Z_2.OUT_VARIANCE
                    )
                } else if (y5.h_2.y(outProjection) && outProjection.m0()) {
                    // A nullable outProjection accepted by y5.h_2.y keeps inProjection instead,
                    // marked IN_VARIANCE unless the parameter is IN_VARIANCE.
                    projection = F_2(
                        inProjection,
                        if (Z_2.IN_VARIANCE == parameter.e0()) Z_2.INVARIANT else Z_2.IN_VARIANCE
                    )
                } else {
                    projection = F_2(
                        outProjection,
                        if (Z_2.OUT_VARIANCE == parameter.e0()) Z_2.INVARIANT else Z_2.OUT_VARIANCE
                    )
                }
            } else {
                projection = F_2(inProjection)
            }
        } else {
            projection = F_2(inProjection)
        }
        projections.add(projection)
    }
    return u6.c_2.q(type, projections, null, 6)
}

/**
 * Reads the two parts of the packed size with H0.a_2.b and H0.a_2.c, subtracts inset from each,
 * clamps each at zero and repacks them. Example: parts 100 and 40 with inset 50 give 50 and 0.
 */
fun shrinkSize(inset: Float, size: Long): Long {
    return androidx.work.A_2.b(max(0.0f, H0.a_2.b(size) - inset), max(0.0f, H0.a_2.c(size) - inset))
}

/**
 * Reads a varint length at position, puts that many following bytes into registers.c, and returns
 * the index just past them. Example: bytes 03 61 62 63 at position 0 give length 3, a slice of
 * indexes 1 to 3, and a return value of 4. A length of 0 stores F0_2.d without slicing.
 */
@Throws(X0_2::class)
fun readLengthDelimited(bs: ByteArray, position: Int, registers: B0_2): Int {
    val start = readVarint32(bs, position, registers)
    val length = registers.a
    if (length < 0) {
        throw X0_2("CodedInputStream encountered an embedded string or message which claimed to have negative size.")
    }
    // The bound here is the array's size, not a message limit, so only running off the end of the
    // buffer is caught.
    if (length > bs.size - start) {
        throw X0_2("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.")
    }
    if (length == 0) {
        registers.c = F0_2.d
        return start
    }
    registers.c = F0_2.o(start, length, bs)
    return start + length
}

/**
 * Reads four bytes little-endian, lowest first: 78 56 34 12 gives 0x12345678. Masking each byte
 * with 0xff stops a negative byte's sign extension from spreading into the higher bits. Indexes i
 * to i + 3 must exist in bs.
 */
fun readFixed32(bs: ByteArray, i: Int): Int {
    return ((bs[i].toInt() and 0xff)
            or ((bs[i + 1].toInt() and 0xff) shl 8)
            or ((bs[i + 2].toInt() and 0xff) shl 16)
            or ((bs[i + 3].toInt() and 0xff) shl 24))
}

/**
 * Parses a run of consecutive length-delimited messages sharing tag, starting just after the first
 * tag. Each message is created by schema.f(), filled, passed to schema.a(), stored in registers.c
 * and appended to list. The loop peeks at the next tag. On a different tag it returns the index
 * before that tag, so the caller reads it again as a new field.
 */
@Throws(X0_2::class)
fun parseRepeatedMessage(
    schema: m1_2, tag: Int, bs: ByteArray, position: Int, limit: Int, list: U0_2, registers: B0_2
): Int {
    val message = schema.f()
    var current = parseLengthDelimitedMessage(message, schema, bs, position, limit, registers)
    schema.a(message)
    registers.c = message
    list.add(message)
    // keep reading while the next field has the same tag
    while (current < limit) {
        val next = readVarint32(bs, current, registers)
        if (tag != registers.a) {
            break
        }
        val nextMessage = schema.f()
        current = parseLengthDelimitedMessage(nextMessage, schema, bs, next, limit, registers)
        schema.a(nextMessage)
        registers.c = nextMessage
        list.add(nextMessage)
    }
    return current
}

@Throws(X0_2::class)
fun parsePackedVarints(bs: ByteArray, position: Int, list: U0_2, registers: B0_2): Int {
    val intList = list as Q0_2
    var current = readVarint32(bs, position, registers)
    // end is computed after the length has been read, so it counts from the first payload byte.
    // Example: for 03 01 02 03 at index 0, current is 1, end is 4, and the list receives 1, 2 and
    // 3.
    val end = registers.a + current
    while (current < end) {
        current = readVarint32(bs, current, registers)
        intList.j(registers.a)
    }
    // A varint that runs past end leaves current beyond it, and the field is rejected as
    // truncated.
    if (current != end) {
        throw X0_2("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.")
    }
    return current
}

/**
 * Stores a field the schema does not know into unknownFields under its full tag, dispatching on
 * the wire type in the low three bits: 0 varint, 1 eight fixed bytes, 2 length-delimited bytes, 3
 * group, 5 four fixed bytes. Returns the index after the field. A field number of 0, held in the
 * higher bits, is rejected first.
 */
@Throws(X0_2::class)
fun parseUnknownField(tag: Int, bs: ByteArray, position: Int, limit: Int, unknownFields: q1_2, registers: B0_2): Int {
    var current = position
    if (tag ushr 3 == 0) {
        throw X0_2("Protocol message contained an invalid tag (zero).")
    }
    when (tag and 7) {
        0 -> {
            val next = readVarint64(bs, current, registers)
            unknownFields.c(tag, registers.b)
            return next
        }
        1 -> {
            unknownFields.c(tag, readFixed64(bs, current))
            current += 8
            return current
        }
        // Uses the same length checks as readLengthDelimited, but the bytes go into unknownFields
        // instead of registers.c.
        2 -> {
            val start = readVarint32(bs, current, registers)
            val length = registers.a
            if (length < 0) {
                throw X0_2("CodedInputStream encountered an embedded string or message which claimed to have negative size.")
            }
            if (length > bs.size - start) {
                throw X0_2("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.")
            }
            if (length == 0) {
                unknownFields.c(tag, F0_2.d)
            } else {
                unknownFields.c(tag, F0_2.o(start, length, bs))
            }
            return start + length
        }
        3 -> {
            // a group runs until the matching end-group tag
            val endGroupTag = (tag and 7.inv()) or 4
            // Example: field 2 opening a group has tag 19 (2 shl 3 or 3), so the loop below stops
            // at tag 20 (2 shl 3 or 4).
            val group = q1_2.b()
            // Each group level raises registers.d, and reaching 100 aborts the parse. Inner
            // fields, including deeper groups, recurse through parseUnknownField into the new
            // group holder.
            if (++registers.d >= 100) {
                throw X0_2("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.")
            }
            var lastTag = 0
            while (current < limit) {
                current = readVarint32(bs, current, registers)
                lastTag = registers.a
                if (lastTag == endGroupTag) {
                    break
                }
                current = parseUnknownField(lastTag, bs, current, limit, group, registers)
            }
            // The depth is restored before the end-tag check. A group that ran out of input
            // without its end tag, or overshot limit, is rejected.
            registers.d--
            if (current > limit || lastTag != endGroupTag) {
                throw X0_2("Failed to parse the message.")
            }
            unknownFields.c(tag, group)
            return current
        }
        5 -> {
            unknownFields.c(tag, readFixed32(bs, current))
            current += 4
            return current
        }
        else -> throw X0_2("Protocol message contained an invalid tag (zero).")
    }
}

/**
 * Decodes a base-128 varint, handling the one-byte case inline: a non-negative signed byte has no
 * continuation bit, so 05 yields 5 and returns position + 1. Longer encodings go on in
 * readVarint32Slow, which receives the first byte and the following index.
 */
fun readVarint32(bs: ByteArray, position: Int, registers: B0_2): Int {
    val next = position + 1
    val first = bs[position]
    if (first >= 0) {
        registers.a = first.toInt()
        return next
    }
    return readVarint32Slow(first.toInt(), bs, next, registers)
}

/**
 * Adds seven bits per byte, lowest group first, until a byte has no continuation bit. Example: a
 * first byte AC and next byte 02 give 0x2C or (2 shl 7) = 300, returning two past the first byte.
 * A fifth byte's bits land at shift 28, so only its low four bits fit in an Int.
 */
fun readVarint32Slow(firstByte: Int, bs: ByteArray, position: Int, registers: B0_2): Int {
    val byte1 = bs[position]
    val position1 = position + 1
    val value0 = firstByte and 0x7f
    if (byte1 >= 0) {
        registers.a = value0 or (byte1.toInt() shl 7)
        return position1
    }
    val value1 = value0 or ((byte1.toInt() and 0x7f) shl 7)
    val position2 = position + 2
    val byte2 = bs[position1]
    if (byte2 >= 0) {
        registers.a = value1 or (byte2.toInt() shl 14)
        return position2
    }
    val value2 = value1 or ((byte2.toInt() and 0x7f) shl 14)
    val position3 = position + 3
    val byte3 = bs[position2]
    if (byte3 >= 0) {
        registers.a = value2 or (byte3.toInt() shl 21)
        return position3
    }
    val value3 = value2 or ((byte3.toInt() and 0x7f) shl 21)
    var current = position + 4
    val byte4 = bs[position3]
    if (byte4 >= 0) {
        registers.a = value3 or (byte4.toInt() shl 28)
        return current
    }
    val value4 = value3 or ((byte4.toInt() and 0x7f) shl 28)
    // skip the remaining bytes of an over-long varint
    var next: Int
    // A negative int32 is written as a ten-byte varint, so up to five further continuation bytes
    // are consumed here without changing the value.
    while (true) {
        next = current + 1
        if (bs[current] >= 0) {
            break
        }
        current = next
    }
    registers.a = value4
    return next
}

/**
 * Draws one chat message. A bubble comes first, followed by a card per code block, an export
 * button, and optional image, link and attachment cards. Finished assistant replies then get retry
 * and report buttons, an optional disclaimer, and a report dialog. The report state lives in three
 * stored holders, rebuilt when message.id changes. onCodeChange, onReport and onRetry are passed
 * on only inside the handler and dialog objects created here.
 */
fun ChatMessageItem(
    message: ChatMessage,
    modifier: B0.o_2?,
    language: AppLanguage,
    onCodeChange: l5.o_2,
    onReport: l5.o_2,
    onRetry: l5.k_2,
    showDisclaimer: Boolean,
    composer: p_2,
    changed: Int
) {
    composer.S(2135500836)
    // dirty merges changed with one of two bits per parameter, chosen by the composer's checks.
    // For example, message adds 4 or 2, onCodeChange adds 2048 or 1024, and onRetry adds 1048576
    // or 524288. The later handler caches test these bits.
    val dirty = changed or (if (composer.f(message)) 4 else 2) or 0x30 or
        (if (composer.d(language.ordinal)) 256 else 128) or
        (if (composer.h(onCodeChange)) 2048 else 1024) or 0x6000 or
        (if (composer.h(onReport)) 131072 else 65536) or
        (if (composer.h(onRetry)) 1048576 else 524288) or
        (if (composer.g(showDisclaimer)) 8388608 else 4194304)
    var itemModifier = modifier
    // When the masked bits equal the given constant and composer.x() is true, only L() runs and
    // the whole body is skipped. The scope code after the if/else still runs.
    if ((0x492493 and dirty) == 4793490 && composer.x()) {
        composer.L()
    } else {
        val base = B0.o_2.a
        itemModifier = base
        val empty = p0.l_2.a
        val id = message.id
        val idChanged = composer.e(id)
        var showReportHolder = composer.G()
        val policy = P_2.q
        // Each holder is rebuilt when composer.e(id) is true or the slot still holds the empty
        // marker p0.l_2.a. Tying all three holders to id keeps report text entered for one message
        // out of another.
        if (idChanged || showReportHolder == empty) {
            showReportHolder = p0.d_2.J(false, policy)
            composer.a0(showReportHolder)
        }
        val showReportDialog = showReportHolder as p0.V_2
        val idChanged1 = composer.e(id)
        var detailsHolder = composer.G()
        if (idChanged1 || detailsHolder == empty) {
            detailsHolder = p0.d_2.J("", policy)
            composer.a0(detailsHolder)
        }
        val reportDetails = detailsHolder as p0.V_2
        val idChanged2 = composer.e(id)
        var reasonHolder = composer.G()
        if (idChanged2 || reasonHolder == empty) {
            // The reason starts at a fixed non-empty string, while the details start empty.
            reasonHolder = p0.d_2.J("\u0645\u062d\u062a\u0648\u0649 \u0636\u0627\u0631", policy)
            composer.a0(reasonHolder)
        }
        val reportReason = reasonHolder as p0.V_2
        val isUser = message.isUser
        val bubbleColor: Long
        // User bubbles take fields a and b of the g0_2.a colour value for bubbleColor and
        // onBubbleColor; other messages take fields r and s.
        if (isUser) {
            composer.Q(1650677517)
            bubbleColor = (composer.k(g0_2.a) as m0.e0_2).a
            composer.p(false)
        } else {
            composer.Q(1650732294)
            bubbleColor = (composer.k(g0_2.a) as m0.e0_2).r
            composer.p(false)
        }
        val onBubbleColor: Long
        if (isUser) {
            composer.Q(1650818443)
            onBubbleColor = (composer.k(g0_2.a) as m0.e0_2).b
            composer.p(false)
        } else {
            composer.Q(1650875204)
            onBubbleColor = (composer.k(g0_2.a) as m0.e0_2).s
            composer.p(false)
        }
        // Example: a user message gets bottomStartRadius 18 and bottomEndRadius 4, while any other
        // message swaps these two. Both top corners stay at 18.
        val cornerRadius = 18f
        val bottomStartRadius = if (isUser) cornerRadius else 4f
        val bottomEndRadius = if (isUser) 4f else cornerRadius
        // the corner next to the sender stays sharp
        val bubbleShape = c0.d_2(
            c0.b_2(cornerRadius),
            c0.b_2(cornerRadius),
            c0.b_2(bottomEndRadius),
            c0.b_2(bottomStartRadius)
        )
        val columnModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
        val columnPolicy = X.t_2.a(X.h_2(6f), B0.b_2.Y, composer, 6)
        val columnKeyHash = composer.P_3
        val columnLocals = composer.m()
        val columnMaterialized = B0.a_2.c(columnModifier, composer)
        val nodeFactory = Z0.i_2.b
        composer.U()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.d0()
        }
        val setMeasurePolicy = Z0.i_2.e
        p0.d_2.Q(columnPolicy, setMeasurePolicy, composer)
        val setLocals = Z0.i_2.d
        p0.d_2.Q(columnLocals, setLocals, composer)
        val setKeyHash = Z0.i_2.f
        if (composer.O || composer.G() != columnKeyHash) {
            A.e_2.n(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }
        val setModifier = Z0.i_2.c
        p0.d_2.Q(columnMaterialized, setModifier, composer)
        val rowModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
        val rowArrangement = if (isUser) X.k_2.b else X.k_2.a
        val top = B0.b_2.I
        val rowPolicy = U_2.a(rowArrangement, top, composer, 0)
        val rowKeyHash = composer.P_3
        val rowLocals = composer.m()
        val rowMaterialized = B0.a_2.c(rowModifier, composer)
        composer.U()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.d0()
        }
        p0.d_2.Q(rowPolicy, setMeasurePolicy, composer)
        p0.d_2.Q(rowLocals, setLocals, composer)
        if (composer.O || composer.G() != rowKeyHash) {
            A.e_2.n(rowKeyHash, composer, rowKeyHash, setKeyHash)
        }
        p0.d_2.Q(rowMaterialized, setModifier, composer)
        val bubbleModifier = androidx.compose.foundation.layout.c_2.p(base, 0.0f, 320f, 1)
        val bubbleContent = x0.f_2.b(
            1845336345,
            MessageBubbleContent(message, language, isUser, onBubbleColor),
            composer
        )
        T2_2.a(bubbleModifier, bubbleShape, bubbleColor, onBubbleColor, 0.0f, 0.0f, null, bubbleContent, composer, 12582918, 112)
        composer.p(true)
        composer.Q(-747530380)
        val codeBlocks = message.codeBlocks
        // A handler is looked up for each code block. It is rebuilt only when the message slot of
        // dirty carries 4 within 0xe, when the onCodeChange slot carries 2048 within 0x1c00, or
        // when nothing is stored.
        for (codeBlock in codeBlocks) {
            val handlerInvalid = ((dirty and 0xe) == 4) or ((dirty and 0x1c00) == 2048)
            var handler = composer.G()
            if (handlerInvalid || handler == empty) {
                handler = CodeChangeHandler(onCodeChange, 4, message)
                composer.a0(handler)
            }
            // (dirty shr 3) and 0x70 moves language's bits from 128 or 256 down to 16 or 32. The
            // same expression feeds the export, image, link and attachment calls.
            CodeBlockCard(codeBlock, language, handler as l5.n_2, composer, (dirty shr 3) and 0x70)
        }
        composer.p(false)
        // The export button appears only when the message has at least one code block.
        if (!codeBlocks.isEmpty()) {
            composer.Q(-1698378161)
            ExportCodeBlocksButton(codeBlocks, language, composer, (dirty shr 3) and 0x70)
        } else {
            composer.Q(-1704862648)
        }
        composer.p(false)
        val image = message.image
        if (image == null) {
            composer.Q(-1698294338)
        } else {
            composer.Q(-1698294337)
            ImageBlock(image, language, composer, (dirty shr 3) and 0x70)
        }
        composer.p(false)
        val link = message.link
        if (link == null) {
            composer.Q(-1698226944)
        } else {
            composer.Q(-1698226943)
            LinkCard(link, language, composer, (dirty shr 3) and 0x70)
        }
        composer.p(false)
        val attachment = message.attachment
        if (attachment == null) {
            composer.Q(-1698161472)
        } else {
            composer.Q(-1698161471)
            AttachmentCard(attachment, language, composer, (dirty shr 3) and 0x70)
        }
        composer.p(false)
        val isStreaming = message.isStreaming
        // Retry and report are offered only on assistant messages that have finished streaming.
        if (!isUser && !isStreaming) {
            composer.Q(-1698067014)
            val actionsPolicy = U_2.a(X.h_2(8f), top, composer, 6)
            val actionsKeyHash = composer.P_3
            val actionsLocals = composer.m()
            val actionsMaterialized = B0.a_2.c(base, composer)
            val actionsFactory = Z0.i_2.b
            composer.U()
            if (composer.O) {
                composer.l(actionsFactory)
            } else {
                composer.d0()
            }
            p0.d_2.Q(actionsPolicy, Z0.i_2.e, composer)
            p0.d_2.Q(actionsLocals, Z0.i_2.d, composer)
            val setActionsKeyHash = Z0.i_2.f
            if (composer.O || composer.G() != actionsKeyHash) {
                A.e_2.n(actionsKeyHash, composer, actionsKeyHash, setActionsKeyHash)
            }
            p0.d_2.Q(actionsMaterialized, Z0.i_2.c, composer)
            // retryClick is rebuilt when onRetry's slot carries 1048576 within 0x380000, when the
            // message slot carries 4, or when nothing is stored.
            val retryInvalid = ((0x380000 and dirty) == 1048576) or ((dirty and 0xe) == 4)
            var retryClick = composer.G()
            if (retryInvalid || retryClick == empty) {
                retryClick = G6.i_2(onRetry, 7, message)
                composer.a0(retryClick)
            }
            R0_2.j(
                retryClick as l5.a_2, null, false, null, null, null,
                x0.f_2.b(-1668919411, LocalizedLabel(language, 14), composer), composer,
                805306368, 510
            )
            // The report click holds only showReportDialog through FlagSetter, so it is rebuilt
            // when composer.f(showReportDialog) is true or nothing is stored.
            val reportInvalid = composer.f(showReportDialog)
            var reportClick = composer.G()
            if (reportInvalid || reportClick == empty) {
                reportClick = FlagSetter(showReportDialog, 29)
                composer.a0(reportClick)
            }
            R0_2.j(
                reportClick as l5.a_2, null, false, null, null, null,
                x0.f_2.b(-1558820092, LocalizedLabel(language, 15), composer), composer,
                805306368, 510
            )
            composer.p(true)
        } else {
            composer.Q(-1704862648)
        }
        composer.p(false)
        // The disclaimer follows the same rule as the action buttons and also needs
        // showDisclaimer. language.text chooses between its two strings, the second of which is
        // the English text.
        if (showDisclaimer && !isUser && !isStreaming) {
            composer.Q(-1697690271)
            val disclaimer = language.text(
                "\u2139\ufe0f \u0627\u0644\u0631\u062f\u0648\u062f \u0645\u064f\u0646\u0634\u0623\u0629 \u0628\u0627\u0644\u0630\u0643\u0627\u0621 \u0627\u0644\u0627\u0635\u0637\u0646\u0627\u0639\u064a \u0648\u0642\u062f \u062a\u062d\u062a\u0648\u064a \u0623\u062e\u0637\u0627\u0621.",
                "\u2139\ufe0f Replies are AI-generated and may contain mistakes."
            )
            val disclaimerStyle = (composer.k(j3_2.a) as i3_2).o
            a3_2.b(
                disclaimer, null, (composer.k(g0_2.a) as m0.e0_2).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                disclaimerStyle, composer, 0, 0, 65530
            )
        } else {
            composer.Q(-1704862648)
        }
        composer.p(false)
        // The dialog is drawn whenever the flag holder is true. The dismiss action and
        // DialogDismissButton receive that holder, and ReportConfirmButton receives onReport, the
        // message, both text holders and the flag.
        if (showReportDialog.value as Boolean) {
            composer.Q(-1697329648)
            val dismissInvalid = composer.f(showReportDialog)
            var dismiss = composer.G()
            if (dismissInvalid || dismiss == empty) {
                dismiss = DismissAction(showReportDialog, 0)
                composer.a0(dismiss)
            }
            R0_2.a(
                dismiss as l5.a_2,
                x0.f_2.b(
                    938539558,
                    ReportConfirmButton(onReport, message, reportReason, reportDetails, showReportDialog, language, 1),
                    composer
                ),
                null,
                x0.f_2.b(-1821031068, DialogDismissButton(showReportDialog, language, 1), composer),
                x0.f_2.b(-285634398, DialogTitle(language, 8), composer),
                x0.f_2.b(-1665419711, ReportDialogBody(0, language, reportDetails, reportReason), composer),
                null, 0L, 0L, 0L, 0L, 0.0f, null, composer,
                1772592, 16276
            )
        } else {
            composer.Q(-1704862648)
        }
        composer.p(false)
        composer.p(true)
    }
    // When composer.r() returns a scope, its d is set to a MessageItemRecomposer holding the
    // arguments, including itemModifier as it stands after the branch and the unmodified changed
    // value.
    val scope = composer.r()
    if (scope != null) {
        scope.d = MessageItemRecomposer(
            message, itemModifier, language, onCodeChange, onReport, onRetry, showDisclaimer, changed
        )
    }
}

/**
 * Reads repeated varints where each value carries its own tag. The first value is read at
 * position; each following tag is then compared with tag, and on a mismatch the index before that
 * tag is returned. Example: with tag 8, bytes 01 08 02 10 read from 0 give 1 and 2 and return 3,
 * leaving tag 16 for the caller.
 */
fun parseRepeatedVarints(tag: Int, bs: ByteArray, position: Int, limit: Int, list: U0_2, registers: B0_2): Int {
    val intList = list as Q0_2
    var current = readVarint32(bs, position, registers)
    intList.j(registers.a)
    while (current < limit) {
        val next = readVarint32(bs, current, registers)
        if (tag != registers.a) {
            break
        }
        current = readVarint32(bs, next, registers)
        intList.j(registers.a)
    }
    return current
}

/**
 * Decodes a varint into registers.b as a Long. Example: 96 01 gives 0x16 or (1 shl 7) = 150 and
 * returns position + 2. Each further continuation byte adds seven bits at the next shift.
 */
fun readVarint64(bs: ByteArray, position: Int, registers: B0_2): Int {
    val first = bs[position].toLong()
    val next = position + 1
    if (first >= 0L) {
        registers.b = first
        return next
    }
    // Once the first byte has its continuation bit set, the second byte is always read, so current
    // starts two past position before the loop handles any further bytes.
    var current = position + 2
    var byte = bs[next]
    var value = (first and 0x7fL) or ((byte.toInt() and 0x7f).toLong() shl 7)
    var shift = 7
    while (byte < 0) {
        byte = bs[current]
        shift += 7
        value = value or ((byte.toInt() and 0x7f).toLong() shl shift)
        current++
    }
    registers.b = value
    return current
}

/**
 * Returns a u1.c_2 with both values set to 1.0f.
 */
fun unitScale(): u1.c_2 = u1.c_2(1.0f, 1.0f)

/**
 * Fills message from a group body by delegating to the g1_2 schema's t, which receives
 * endGroupTag. The depth in registers.d is raised before the call and lowered after it, and a
 * 100th level is rejected. On return, registers.c holds the filled message.
 */
@Throws(X0_2::class)
fun parseGroupMessage(
    message: Any, schema: m1_2, bs: ByteArray, position: Int, limit: Int, endGroupTag: Int, registers: B0_2
): Int {
    val messageSchema = schema as g1_2
    if (++registers.d >= 100) {
        throw X0_2("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.")
    }
    val end = messageSchema.t(message, bs, position, limit, endGroupTag, registers)
    registers.d--
    registers.c = message
    return end
}

/**
 * Reads a varint length, checks that it fits before limit, and lets schema.g fill message from
 * exactly those bytes, returning the end index. A one-byte length is decoded inline; longer ones
 * go through readVarint32Slow. Example: length byte 05 at position 10 means the body spans 11 to
 * 15, requires limit of at least 16, and returns 16.
 */
@Throws(X0_2::class)
fun parseLengthDelimitedMessage(
    message: Any, schema: m1_2, bs: ByteArray, position: Int, limit: Int, registers: B0_2
): Int {
    var start = position + 1
    var length = bs[position].toInt()
    if (length < 0) {
        start = readVarint32Slow(length, bs, start, registers)
        length = registers.a
    }
    // The bound is limit rather than the array size, so a nested message cannot reach past the end
    // of the range its caller was given.
    if (length < 0 || length > limit - start) {
        throw X0_2("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.")
    }
    if (++registers.d >= 100) {
        throw X0_2("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.")
    }
    val end = start + length
    schema.g(message, bs, start, end, registers)
    registers.d--
    registers.c = message
    return end
}

/**
 * Reads eight bytes little-endian into a Long. Kotlin evaluates the infix and and shl left to
 * right, so each byte is masked to 0..255 before it is shifted. Example: bytes 01 00 00 00 00 00
 * 00 80 give 0x8000000000000001.
 */
fun readFixed64(bs: ByteArray, i: Int): Long {
    return ((bs[i].toLong() and 0xffL)
            or (bs[i + 1].toLong() and 0xffL shl 8)
            or (bs[i + 2].toLong() and 0xffL shl 16)
            or (bs[i + 3].toLong() and 0xffL shl 24)
            or (bs[i + 4].toLong() and 0xffL shl 32)
            or (bs[i + 5].toLong() and 0xffL shl 40)
            or (bs[i + 6].toLong() and 0xffL shl 48)
            or (bs[i + 7].toLong() and 0xffL shl 56))
}

/**
 * Draws a progress line for status: a leading TypingDots or symbol, the status text followed by a
 * trail of dots, and an elapsed-seconds counter measured from startedAt. The current time and dot
 * count live in stored holders that are handed to the ClockTicker and DotsAnimator passed to
 * p0.d_2.g.
 */
fun StatusIndicator(status: String, language: AppLanguage, startedAt: Long, composer: p_2, changed: Int) {
    composer.S(-760492377)
    if (((changed or (if (composer.f(status)) 4 else 2) or (if (!composer.d(language.ordinal)) 16 else 32) or
            (if (composer.e(startedAt)) 256 else 128) or (if (composer.h(null)) 2048 else 1024)) and 0x493) == 1170 &&
        composer.x()
    ) {
        composer.L()
    } else {
        val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
        var animationsHolder = composer.G()
        val empty = p0.l_2.a
        // Whether animations run is read once, the first time this slot is empty, from
        // Settings.Global animator_duration_scale. A scale of exactly 0 disables them, and later
        // passes reuse the stored Boolean without reading the setting again.
        if (animationsHolder == empty) {
            var enabled = true
            try {
                enabled = !(Settings.Global.getFloat(context.contentResolver, "animator_duration_scale", 1.0f) == 0.0f)
            } catch (e: Exception) {
                // keep animations on when the setting can't be read
            }
            animationsHolder = enabled
            composer.a0(animationsHolder)
        }
        val animationsKey = animationsHolder as Boolean
        val animationsEnabled: Boolean = animationsKey
        var nowHolder = composer.G()
        val policy = P_2.q
        if (nowHolder == empty) {
            // now starts at the wall-clock time of the first pass. Afterwards only the ClockTicker
            // receives this holder.
            nowHolder = p0.d_2.J(System.currentTimeMillis(), policy)
            composer.a0(nowHolder)
        }
        val now = nowHolder as p0.V_2
        var dotsHolder = composer.G()
        if (dotsHolder == empty) {
            dotsHolder = p0.d_2.J(0, policy)
            composer.a0(dotsHolder)
        }
        val dotCount = dotsHolder as p0.V_2
        val unitKey = X4.u_2.a
        var ticker = composer.G()
        if (ticker == empty) {
            ticker = ClockTicker(now, null)
            composer.a0(ticker)
        }
        // The ticker is passed with the constant key X4.u_2.a, and the animator with
        // animationsKey.
        p0.d_2.g(unitKey, ticker as l5.n_2, composer)
        var animator = composer.G()
        if (animator == empty) {
            animator = DotsAnimator(animationsEnabled, dotCount, null)
            composer.a0(animator)
        }
        p0.d_2.g(animationsKey, animator as l5.n_2, composer)
        // Example: startedAt 10000 ms and now 13400 ms give 3 seconds, because integer division
        // truncates. A startedAt later than now would give a negative value, which is clamped to
        // 0.
        var elapsedSeconds = (((now.value as Number).toLong() - startedAt) / 1000).toInt()
        if (elapsedSeconds < 0) {
            elapsedSeconds = 0
        }
        // pulse runs between 0.3 and 1.0 with a 900 ms step, and is applied to the text only while
        // animations are on.
        val pulse = S.e_2.e(
            S.e_2.m("statusPulse", composer, 0), 0.3f, 1.0f,
            S.e_2.l(S.e_2.o(900, 2, S.A_2.a), 2, 4),
            "statusPulseAlpha", composer, 29112, 0
        )
        val text: String
        // A blank status shows no text. From 25 seconds on, the status is replaced by a fixed
        // message whose English variant is "Still working on it". Otherwise status goes through
        // G6.m_2.Q0 with the three characters given.
        if (G6.m_2.u0(status)) {
            text = ""
        } else if (elapsedSeconds >= 25) {
            text = language.text(
                "\u0645\u0627 \u0632\u0644\u062a \u0623\u0639\u0645\u0644 \u0639\u0644\u0649 \u0637\u0644\u0628\u0643",
                "Still working on it"
            )
        } else {
            text = G6.m_2.Q0(status, '.', '\u2026', ' ')
        }
        val visibleDots: Int
        // Without animations three dots are always visible, so no hidden dots are added.
        if (animationsEnabled) {
            visibleDots = (dotCount.value as Number).toInt()
        } else {
            visibleDots = 3
        }
        // the hidden dots keep the text width stable while the visible ones animate
        val builder = i1.c_2()
        builder.c(text)
        builder.c(t_2.e0(visibleDots, "."))
        val hiddenStyle = builder.g(
            i1.A_2(I0.u_2.g, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534)
        )
        // Example: with dotCount 1 the text gets one visible dot plus two dots in the I0.u_2.g
        // style, so the dot total stays three.
        val hiddenDots = 3 - visibleDots
        try {
            builder.c(t_2.e0(hiddenDots, "."))
        } finally {
            builder.e(hiddenStyle)
        }
        val annotatedText = builder.h()
        val base = B0.o_2.a
        val paddedModifier = androidx.compose.foundation.layout.a_2.k(base, 14f, 8f)
        val columnPolicy = X.t_2.a(X.k_2.c, B0.b_2.Y, composer, 0)
        val columnKeyHash = composer.P_3
        val columnLocals = composer.m()
        val columnMaterialized = B0.a_2.c(paddedModifier, composer)
        val nodeFactory = Z0.i_2.b
        composer.U()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.d0()
        }
        val setMeasurePolicy = Z0.i_2.e
        p0.d_2.Q(columnPolicy, setMeasurePolicy, composer)
        val setLocals = Z0.i_2.d
        p0.d_2.Q(columnLocals, setLocals, composer)
        val setKeyHash = Z0.i_2.f
        if (composer.O || composer.G() != columnKeyHash) {
            A.e_2.n(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }
        val setModifier = Z0.i_2.c
        p0.d_2.Q(columnMaterialized, setModifier, composer)
        // One of three branches is taken: TypingDots when animations are on, a symbol when there
        // is no text, and nothing otherwise. Each branch still pairs a Q call with p(false).
        if (animationsEnabled) {
            composer.Q(1051839195)
            TypingDots(null, composer, 0)
            composer.p(false)
        } else if (G6.m_2.u0(text)) {
            composer.Q(1051910061)
            a3_2.b(
                "\u2726", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                (composer.k(j3_2.a) as i3_2).j, composer, 6, 0, 65534
            )
            composer.p(false)
        } else {
            composer.Q(1033834085)
            composer.p(false)
        }
        // The text is drawn only when it is non-blank. The pulse value goes through Y6.d_2.f while
        // animations are on; otherwise 1.0 is used.
        if (!G6.m_2.u0(text)) {
            composer.Q(1052094356)
            a3_2.c(
                annotatedText,
                Y6.d_2.f(base, if (animationsEnabled) (pulse.f.value as Number).toFloat() else 1.0f),
                0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, null, (composer.k(j3_2.a) as i3_2).j, composer,
                0, 0, 131068
            )
        } else {
            composer.Q(1033834085)
        }
        composer.p(false)
        val centerVertically = B0.b_2.T
        val rowPolicy = U_2.a(X.k_2.a, centerVertically, composer, 48)
        val rowKeyHash = composer.P_3
        val rowLocals = composer.m()
        val rowMaterialized = B0.a_2.c(base, composer)
        composer.U()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.d0()
        }
        p0.d_2.Q(rowPolicy, setMeasurePolicy, composer)
        p0.d_2.Q(rowLocals, setLocals, composer)
        if (composer.O || composer.G() != rowKeyHash) {
            A.e_2.n(rowKeyHash, composer, rowKeyHash, setKeyHash)
        }
        p0.d_2.Q(rowMaterialized, setModifier, composer)
        // The seconds counter appears from 5 seconds on. Example: 12 elapsed renders as 12
        // followed by the localized unit, " s" in English.
        if (elapsedSeconds >= 5) {
            composer.Q(-928304404)
            val elapsedText = elapsedSeconds.toString() + language.text(" \u062b", " s")
            val elapsedStyle = (composer.k(j3_2.a) as i3_2).o
            a3_2.b(
                elapsedText, Y6.d_2.f(base, 0.7f), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, elapsedStyle,
                composer, 48, 0, 65532
            )
        } else {
            composer.Q(-946882239)
        }
        composer.p(false)
        composer.Q(-946882239)
        composer.p(false)
        composer.p(true)
        composer.p(true)
    }
    // As in ChatMessageItem, a scope from composer.r() gets a StatusIndicatorRecomposer built from
    // the arguments, including the original changed value.
    val scope = composer.r()
    if (scope != null) {
        scope.d = StatusIndicatorRecomposer(status, language, startedAt, changed)
    }
}

/**
 * Tests whether position lies inside the node's bounds, edges included. Both the a_3.Y and w0.Y
 * checks must pass first; otherwise the answer is false. Example: topLeft (10, 20) with width 100
 * and height 50 accepts x from 10 to 110 and y from 20 to 70.
 */
fun containsPosition(node: E0.f_2, position: Long): Boolean {
    if ((node as B0.q_2).a_3.Y) {
        val coordinates = Z0.f_2.t(node).j0.c as Z0.u_2
        if (coordinates.w0.Y) {
            val size = coordinates.d
            val topLeft = coordinates.T(0L)
            val left = H0.c_2.d(topLeft)
            val top = H0.c_2.e(topLeft)
            // the size packs width in the high and height in the low 32 bits
            val bottom = (size and 0xffffffffL).toInt() + top
            val x = H0.c_2.d(position)
            if (left <= x && x <= (size shr 32).toInt() + left) {
                val y = H0.c_2.e(position)
                if (top <= y && y <= bottom) {
                    return true
                }
            }
        }
    }
    return false
}

/**
 * Creates a fixed pool of 2 to 4 threads: one fewer than the processor count, capped at 4 and
 * raised to at least 2. Eight processors give 4, four give 3, and two or one give 2. isProd only
 * reaches the androidx.work.b_2 thread factory.
 */
fun createWorkerExecutor(isProd: Boolean): ExecutorService {
    val threadFactory = androidx.work.b_2(isProd)
    val maxThreads = max(
        2,
        min(Runtime.getRuntime().availableProcessors() - 1, 4)
    )
    return Executors.newFixedThreadPool(maxThreads, threadFactory)
}

/**
 * Collects the parameters whose kind is CONTEXT, in listed order, and writes them between
 * "context(" and ") " by passing v5.c_2.A to n_2.j0. A callable without any such parameters writes
 * nothing.
 */
fun appendContextParameters(
    builder: StringBuilder, callable: s5.b_2) {
    val contextParameters = ArrayList<Any?>()
    for (parameter in callable.a()) {
        if ((parameter as s5.n_2 as a0_2).c == s5.m_2.CONTEXT) {
            contextParameters.add(parameter)
        }
    }
    if (contextParameters.isEmpty()) {
        return
    }
    n_2.j0(contextParameters, builder, null, "context(", ") ", v5.c_2.A, 50)
}

/**
 * Wraps key in double quotes and percent-encodes only carriage return, line feed and the quote
 * character, so the output stays on one line. Example: a"b followed by a newline becomes
 * "a%22b%0A". Every other character, including % itself, is copied unchanged.
 */
fun appendEscapedString(key: String, sb: StringBuilder) {
    sb.append('\"')
    for (c in key) {
        when (c) {
            '\r' -> sb.append("%0D")
            '\n' -> sb.append("%0A")
            '\"' -> sb.append("%22")
            else -> sb.append(c)
        }
    }
    sb.append('\"')
}

/**
 * Keeps the INSTANCE and EXTENSION_RECEIVER parameters in their listed order. The first one found
 * is written as its rendered type followed by '.', and the second, when present, as that form
 * inside parentheses. A callable with only an extension receiver therefore gets the first form.
 */
fun appendReceiverParameters(
    builder: StringBuilder, callable: s5.b_2) {
    val parameters = (callable as v5.u_2).a.b() as List<*>
    val receivers = ArrayList<Any?>()
    for (parameter in parameters) {
        val kind = (parameter as s5.n_2 as a0_2).c
        if (kind != s5.m_2.INSTANCE && kind != s5.m_2.EXTENSION_RECEIVER) {
            continue
        }
        receivers.add(parameter)
    }
    val dispatchReceiver = n_2.h0(0, receivers) as s5.n_2?
    if (dispatchReceiver != null) {
        builder.append(renderFlexibleType((dispatchReceiver as a0_2).c()))
        builder.append(".")
    }
    val extensionReceiver = n_2.h0(1, receivers) as s5.n_2?
    if (extensionReceiver != null) {
        builder.append("(")
        builder.append(renderFlexibleType((extensionReceiver as a0_2).c()))
        builder.append(".")
        builder.append(")")
    }
}

/**
 * Returns a z6.a_2 holding a lower and an upper type around type. Types accepted by u6.c_2.l are
 * split into their two ends, each bounded recursively, and then recombined. An h6.b_2 constructor
 * takes its bounds from its projection. Types whose argument count matches the constructor's
 * parameters are handled argument by argument. Anything else is its own lower and upper bound.
 */
fun computeTypeBounds(type: w): z6.a_2 {
    if (u6.c_2.l(type)) {
        val lowerBounds = computeTypeBounds(u6.c_2.m(type))
        val upperBounds = computeTypeBounds(u6.c_2.F(type))
        val lower = u6.c_2.i(u6.c_2.f(u6.c_2.m(lowerBounds.a as w), u6.c_2.F(upperBounds.a as w)), type)
        val upper = u6.c_2.i(u6.c_2.f(u6.c_2.m(lowerBounds.b as w), u6.c_2.F(upperBounds.b as w)), type)
        return z6.a_2(lower, upper)
    }
    val constructor = type.k0()
    if (type.k0() is h6.b_2) {
        val projection: O_2 = (constructor as h6.b_2).c()
        val projectionType = projection.b()
        val withNullability = u6.W_2.h(projectionType, type.m0())
        val ordinal = projection.a().ordinal
        // Projection variance ordinal 1 gives (withNullability, nullableAny), and ordinal 2 gives
        // (nothingType, withNullability); both carry type's nullability. Ordinal 0 raises
        // AssertionError.
        if (ordinal != 1) {
            if (ordinal != 2) {
                throw AssertionError("Only nontrivial projections should have been captured, not: $projection")
            }
            val nothingType = u6.W_2.h(a.a_2.F(type).o(), type.m0())
            return z6.a_2(nothingType, withNullability)
        }
        val nullableAny = a.a_2.F(type).p()
        return z6.a_2(withNullability, nullableAny)
    }
    if (!type.c0().isEmpty() && type.c0().size == constructor.a().size) {
        val lowerArguments = ArrayList<z6.d_2>()
        val upperArguments = ArrayList<z6.d_2>()
        val arguments = type.c0()
        val parameters = constructor.a()
        for (pair in n_2.K0(arguments, parameters) as ArrayList<X4.i_2>) {
            val argument = pair.a as O_2
            val parameter = pair.b as V_2
            val parameterVariance = parameter.e0()
            // A star argument counts as OUT_VARIANCE; otherwise u6.T_2.b merges the parameter's
            // variance with the argument's. Ordinal 0 keeps the argument on both sides, 1 pairs it
            // with the p() type from k6.d_2.e(parameter), and 2 pairs that o() type with it.
            val ordinal = (if (argument.c()) Z_2.OUT_VARIANCE else u6.T_2.b(parameterVariance, argument.a())).ordinal
            val typeArgument: z6.d_2
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw B3.n_2()
                    }
                    typeArgument = z6.d_2(parameter, k6.d_2.e(parameter).o(), argument.b())
                } else {
                    typeArgument = z6.d_2(parameter, argument.b(), k6.d_2.e(parameter).p())
                }
            } else {
                typeArgument = z6.d_2(parameter, argument.b(), argument.b())
            }
            // Star arguments go unchanged into both lists and are not recursed into.
            if (argument.c()) {
                lowerArguments.add(typeArgument)
                upperArguments.add(typeArgument)
                continue
            }
            val inBounds = computeTypeBounds(typeArgument.b)
            val inLower = inBounds.a as w
            val inUpper = inBounds.b as w
            val outBounds = computeTypeBounds(typeArgument.c)
            val outLower = outBounds.a as w
            val outUpper = outBounds.b as w
            val typeParameter = typeArgument.a
            // The lower argument takes the in side's upper bound and the out side's lower bound;
            // the upper argument takes the reverse.
            lowerArguments.add(z6.d_2(typeParameter, inUpper, outLower))
            upperArguments.add(z6.d_2(typeParameter, inLower, outUpper))
        }
        // a lower argument whose bounds are inconsistent makes the lower bound Nothing
        var inconsistent = false
        for (argument in lowerArguments) {
            val checker = v6.d_2.a
            if (!checker.b(argument.b, argument.c)) {
                inconsistent = true
                break
            }
        }
        // Only the lower side can collapse to the o() type, which happens when v6.d_2.a rejects
        // some argument's pair. The upper side is always rebuilt through substituteArguments.
        val lower = if (inconsistent) a.a_2.F(type).o() else substituteArguments(type, lowerArguments)
        val upper = substituteArguments(type, upperArguments)
        return z6.a_2(lower, upper)
    }
    return z6.a_2(type, type)
}

fun beginTraceSection(sectionName: String) {
    // Names longer than 127 characters are cut to their first 127 before reaching
    // Trace.beginSection; shorter names pass unchanged.
    val truncatedSectionName = if (sectionName.length > 127) sectionName.substring(0, 127) else sectionName
    Trace.beginSection(truncatedSectionName)
}

/**
 * A null message becomes the text "null" through toString.
 */
fun requireArgument(message: String?, condition: Boolean) {
    if (!condition) {
        throw IllegalArgumentException(message.toString())
    }
}

fun requireArgument(condition: Boolean) {
    if (!condition) {
        throw IllegalArgumentException()
    }
}

/**
 * Both ends are inclusive, so index equal to endExclusive passes. Example: for start 0 and end 10,
 * -1 fails as too low, 10 passes, and 11 fails as too high.
 */
fun checkRange(index: Int, start: Int, endExclusive: Int, variableName: String) {
    require(index >= start) { "$variableName is out of range of [$start, $endExclusive] (too low)" }
    require(index <= endExclusive) { "$variableName is out of range of [$start, $endExclusive] (too high)" }
}

/**
 * Throws NullPointerException with the message text, "null" when message is null, only when value
 * is null.
 */
fun requireNotNull(message: String?, value: Any?) {
    if (value == null) {
        throw NullPointerException(message.toString())
    }
}

/**
 * The message is handed to IllegalStateException as is, so a null message stays null, unlike
 * requireArgument.
 */
fun checkState(message: String?, condition: Boolean) {
    if (!condition) {
        throw IllegalStateException(message)
    }
}

/**
 * Counts array dimensions, then maps the element class to an i6.f_2 holding a class id and the
 * remaining dimension count. void becomes the class named by y5.m_2.d, other primitives use their
 * l6.c_2 entry, and reference classes go through A5.d_2.h, which may substitute a mapped id.
 */
fun mapClassToClassId(klass: Class<*>): i6.f_2 {
    var currentClass = klass
    var dimensions = 0
    while (currentClass.isArray) {
        dimensions++
        currentClass = currentClass.componentType
    }
    if (currentClass.isPrimitive) {
        if (currentClass == Void.TYPE) {
            val unitFqName = y5.m_2.d.i()
            val packageFqName = unitFqName.b()
            val shortName = unitFqName.a.g()
            val classId = d6.b_2(packageFqName, shortName)
            return i6.f_2(classId, dimensions)
        }
        // Example: int[][] strips down to int with dimensions 2. The array branch below then names
        // the primitive array class and keeps 1 dimension, while a plain int keeps 0 and uses the
        // primitive's own name.
        val primitiveType = l6.c_2.b(currentClass.name).d()
        if (dimensions > 0) {
            // a primitive array is one dimension of the primitive array class
            val arrayFqName = (primitiveType.f as X4.f_2).value as d6.c_2
            val packageFqName = arrayFqName.b()
            val shortName = arrayFqName.a.g()
            val classId = d6.b_2(packageFqName, shortName)
            dimensions--
            return i6.f_2(classId, dimensions)
        }
        val typeFqName = (primitiveType.d as X4.f_2).value as d6.c_2
        val packageFqName = typeFqName.b()
        val shortName = typeFqName.a.g()
        val classId = d6.b_2(packageFqName, shortName)
        return i6.f_2(classId, dimensions)
    }
    val classId = H5.c_2.a(currentClass)
    val fqName = classId.a()
    // A class missing from A5.d_2.h keeps the id from H5.c_2.a. String[] therefore yields String's
    // id, possibly remapped, with 1 dimension.
    val mapped = A5.d_2.h.get(fqName.a) as d6.b_2?
    val kotlinClassId = if (mapped != null) mapped else classId
    return i6.f_2(kotlinClassId, dimensions)
}

/**
 * toIndex equal to size passes and only a larger value throws, which fits an exclusive end index.
 */
fun checkToIndex(toIndex: Int, size: Int) {
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
}

/**
 * Maps each type parameter constructor of from to the default type, wrapped by a.a_2.d, of the
 * parameter at the same list position in to; the two lists are combined through n_2.K0. The
 * mapping is returned in a u6.G_2 with 1 as its first argument.
 */
fun buildTypeParameterSubstitution(from: B5.e_2, to: B5.e_2): u6.G_2 {
    from.v().size
    to.v().size
    val fromParameters = from.v()
    val constructors = ArrayList<Any?>(Y4.o_2.S(fromParameters, 10))
    for (parameter in fromParameters as Iterable<V_2>) {
        constructors.add(parameter.G())
    }
    val toParameters = to.v()
    val types = ArrayList<Any?>(Y4.o_2.S(toParameters, 10))
    for (parameter in toParameters as Iterable<V_2>) {
        val defaultType = parameter.m()
        types.add(a.a_2.d(defaultType))
    }
    val substitution = y_2.J(n_2.K0(constructors, types))
    return u6.G_2(1, substitution)
}

/**
 * Returns a camera id string for lensFacing or null. Ids are the decimal strings of the
 * LENS_FACING_BACK and LENS_FACING_FRONT constants, and both must appear in
 * camerasAvailableForFacing. For a front request, the camera under the back constant's id is read
 * through b(...).a(LENS_FACING); if it reports front facing, the front constant's id is returned.
 * A back request mirrors this. Exceptions from those calls are declared as s.f_2.
 */
@Throws(s.f_2::class)
fun s.u_2.selectCameraFacing(
    lensFacing: Int?,
    camerasAvailableForFacing: List<String>
): String? {
    if (lensFacing == null) {
        return null
    }

    val camerasAreSupported = camerasAvailableForFacing.contains(CameraCharacteristics.LENS_FACING_BACK.toString())
        && camerasAvailableForFacing.contains(CameraCharacteristics.LENS_FACING_FRONT.toString())
    if (!camerasAreSupported) {
        return null
    }
    if (lensFacing == CameraCharacteristics.LENS_FACING_FRONT) {
        val isBackCameraFrontFacingOnAdaptorDevices = (b(CameraCharacteristics.LENS_FACING_BACK.toString())
            .a(CameraCharacteristics.LENS_FACING) as Int) == CameraCharacteristics.LENS_FACING_FRONT
        if (isBackCameraFrontFacingOnAdaptorDevices) {
            return CameraCharacteristics.LENS_FACING_FRONT.toString()
        }
    } else if (lensFacing == CameraCharacteristics.LENS_FACING_BACK) {
        val isFrontCameraBackFacingOnAdaptorDevices = (b(CameraCharacteristics.LENS_FACING_FRONT.toString())
            .a(CameraCharacteristics.LENS_FACING) as Int) == CameraCharacteristics.LENS_FACING_BACK
        if (isFrontCameraBackFacingOnAdaptorDevices) {
            return CameraCharacteristics.LENS_FACING_BACK.toString()
        }
    }
    // A null request, a missing id, any other facing value, or a camera that reports its own
    // constant's facing all end here with null.
    return null
}
