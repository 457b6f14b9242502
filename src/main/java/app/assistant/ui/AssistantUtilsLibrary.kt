// Library code (kotlin-reflect internals, compose foundation/runtime internals, kotlin collections and
// coroutines channel internals, Guava AbstractFuture internals from Play Billing) moved unchanged out of
// AssistantUtils.kt, the merged facade: no app job calls it. Kept out of the build.
package app.assistant.ui

import android.Manifest
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.ExtractedText
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Send
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.chat.handler.Language
import com.google.android.gms.internal.play_billing.Y_2
import com.google.android.gms.internal.play_billing.d0_2
import com.google.android.gms.internal.play_billing.e0_2
import com.google.android.gms.internal.play_billing.q0_2
import com.elraro.assistant.service.WakeWordService
import java.lang.reflect.Method
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Returns a Java class only for a G5.e_2 classifier that l6.f_2.b accepts; any other classifier,
 * including null, yields null. If the check passes but A5.I0_2.j finds no class, A5.A0_2 is
 * thrown, carrying the class name and the id from p6.d_2.f, instead of returning null.
 */
fun inlineClassJavaClass(classifier: G5.k_2?): Class<*>? {
    if (classifier is G5.e_2 && l6.f_2.b(classifier)) {
        return A5.I0_2.j(classifier)
            ?: throw A5.A0_2(
                "Class object for the class " + classifier.name + " cannot be found (classId=" +
                    p6.d_2.f(classifier as G5.h_2) + ")",
            )
    }
    return null
}

/**
 * Takes the class from the type's classifier and returns null when there is none. For a type that
 * z6.V_2.e accepts, the result is also null when l6.f_2.h finds no underlying type, or when that
 * underlying type itself passes z6.V_2.e or D5.i_2.G.
 */
fun inlineClassOf(type: z6.w): Class<*>? {
    val inlineClass = inlineClassJavaClass(type.G0().d()) ?: return null
    if (z6.V_2.e(type)) {
        val underlyingType = l6.f_2.h(type)
        if (underlyingType == null || z6.V_2.e(underlyingType) || D5.i_2.G(underlyingType)) {
            return null
        }
    }
    return inlineClass
}

fun topLevelName(shortName: i6.e_2): i6.c_2 {
    val asString = shortName.b()
    return i6.c_2(i6.d_2(asString, i6.c_2.c.a, shortName))
}

// Binary search for the last entry whose start does not exceed the given offset.
fun findIndex(offset: Int, items: u0.d_2): Int {
    // high starts at the last valid index. With no entries it is -1, so the loop never runs and 0
    // is returned without reading content.
    var high = items.d - 1
    var low = 0
    while (low < high) {
        // Written as (high - low) / 2 + low so the midpoint cannot overflow Int for large indices.
        val mid = (high - low) / 2 + low
        val content = items.a
        val value = (content[mid] as c0.g_2).a
        if (value == offset) {
            return mid
        }
        if (value >= offset) {
            high = mid - 1
            continue
        }
        // Since low = mid + 1 never exceeds high here, content[low] is in range. If the offset
        // lies before that next start, mid is the answer. Example: starts 0, 10, 20 and offset 15;
        // mid 1 holds 10, low becomes 2, and 15 < 20, so 1 is returned.
        low = mid + 1
        if (offset < (content[low] as c0.g_2).a) {
            return mid
        }
    }
    // An offset below the first start also ends here with 0. Example: starts 5 and 10 with offset
    // 2; mid 0 holds 5, high becomes -1, and 0 is returned.
    return low
}


/**
 * Formats length elements starting at offset as [a, b]; a length of 0 gives []. An element that is
 * the owner itself prints as (this Collection), so a collection that contains itself does not
 * recurse. The capacity length * 3 + 2 is only an initial size, since StringBuilder grows as
 * needed.
 */
fun rangeToString(array: Array<Any?>, offset: Int, length: Int, owner: d5.g_2): String {
    val builder = StringBuilder(length * 3 + 2)
    builder.append("[")
    for (i in 0 until length) {
        if (i > 0) {
            builder.append(", ")
        }
        val element = array[offset + i]
        if (element === owner) {
            builder.append("(this Collection)")
        } else {
            builder.append(element)
        }
    }
    return builder.append("]").toString()
}

fun closeChannel(channel: O6.e_2) {
    channel.k(null, false)
}

/**
 * Returns value untouched in three cases: a G5.N_2 descriptor that l6.f_2.d accepts, no expected
 * receiver type, or a receiver type that inlineClassOf rejects. Otherwise it calls the class's
 * unbox-impl method reflectively on value, so value must be an instance of that class.
 */
fun unboxIfInline(value: Any?, descriptor: G5.c_2): Any? {
    if (descriptor is G5.N_2 && l6.f_2.d(descriptor as G5.X_2)) {
        return value
    }
    val type = expectedReceiverType(descriptor) ?: return value
    val inlineClass = inlineClassOf(type) ?: return value
    return unboxMethod(inlineClass, descriptor).invoke(value)
}

fun copyValueParameters(
    newTypes: List<z6.w>,
    oldValueParameters: List<J5.S_2>,
    owner: G5.u_2,
): ArrayList<J5.S_2> {
    // zip pairs types and old parameters by position and stops at the shorter list, so extra
    // entries on either side are dropped.
    val pairs = newTypes.zip(oldValueParameters)
    val result = ArrayList<J5.S_2>(pairs.size)
    for ((type, old) in pairs) {
        // A varargElementType is recomputed from the new type only when the old parameter had one
        // (old.T non-null). Every other attribute is copied from the old parameter, except the
        // owner and the type.
        val varargElementType = if (old.T != null) p6.d_2.j(owner).f().f(type) else null
        result.add(
            J5.S_2(
                owner,
                null,
                old.t,
                (old as F1.k_2).o(),
                old.name,
                type,
                old.Q0(),
                old.B,
                old.I,
                varargElementType,
                old.t(),
            ),
        )
    }
    return result
}

/**
 * Wraps caller in B5.D_2 when any check passes: on the descriptor itself, on b() of any element of
 * X() or x0(), on the classifier of g(), or on the expected receiver type. A null g() or receiver
 * counts as a failed check. When nothing matches, the same caller is returned.
 */
fun wrapCallerIfNeeded(caller: B5.g_2, descriptor: G5.u_2, isDefault: Boolean): B5.g_2 {
    val needsWrapping = l6.f_2.a(descriptor) ||
        descriptor.X().any { l6.f_2.f((it as J5.v_2).b()) } ||
        descriptor.x0().any { l6.f_2.f((it as J5.T_2).b()) } ||
        (descriptor.g()?.G0()?.d()?.let { l6.f_2.b(it) } ?: false) ||
        (expectedReceiverType(descriptor)?.let { l6.f_2.f(it) } ?: false)
    return if (needsWrapping) B5.D_2(caller, descriptor, isDefault) else caller
}

@Composable
fun rememberDecayBehavior(): Y.m_2 {
    val density = LocalDensity.current
    // The decay spec is rebuilt only when the density value changes, and the Y.m_2 wrapper only
    // when that spec instance changes. Recompositions at the same density therefore reuse both.
    val decaySpec = remember(density.density) { V.x_2(S4.I0_2(density)) }
    return remember(decaySpec) { Y.m_2(decaySpec) }
}

fun A2.p_2.toIdentifier(): A2.j_2 = A2.j_2(a, t)

/**
 * An extension receiver takes precedence over a dispatch receiver. With only a dispatch receiver,
 * a G5.j_2 descriptor uses that receiver's type; otherwise the owning G5.e_2's n() type is used.
 * The result is null when the owner is not a G5.e_2 or when neither receiver exists.
 */
fun expectedReceiverType(descriptor: G5.c_2): z6.w? {
    val extensionReceiver = descriptor.N()
    val dispatchReceiver = descriptor.B()
    if (extensionReceiver != null) {
        return extensionReceiver.b()
    }
    if (dispatchReceiver != null) {
        if (descriptor is G5.j_2) {
            return dispatchReceiver.b()
        }
        val owner = descriptor.s_3() as? G5.e_2
        if (owner != null) {
            return owner.n()
        }
    }
    return null
}

/**
 * Looks up the declared no-argument method unbox-impl. A NoSuchMethodException becomes A5.A0_2
 * naming both the class and the descriptor.
 */
fun unboxMethod(inlineClass: Class<*>, descriptor: G5.c_2): Method {
    try {
        return inlineClass.getDeclaredMethod("unbox-impl")
    } catch (e: NoSuchMethodException) {
        throw A5.A0_2("No unbox method found in inline class: $inlineClass (calling $descriptor)")
    }
}

fun erasedClass(type: A5.a_2): x5.c_2 {
    val classifier = (type as A5.x0_2).c()
    if (classifier != null) {
        return erasedClassOf(classifier)
    }
    throw A5.A0_2("Cannot calculate JVM erasure for type: $type")
}

/**
 * A x5.c_2 classifier is its own erasure. A x5.v_2 is erased through one of its upper bounds by
 * recursing via erasedClass, and any other classifier kind throws. With no upper bounds, the
 * result is built from Any::class.java by r5.v_2.a.b.
 */
fun erasedClassOf(classifier: x5.d_2): x5.c_2 {
    if (classifier is x5.c_2) {
        return classifier
    }
    if (classifier !is x5.v_2) {
        throw A5.A0_2("Cannot calculate JVM erasure for type: $classifier")
    }
    val upperBounds = (classifier as A5.y0_2).b.b() as List<*>
    // Prefer a bound that is a class rather than an interface or annotation.
    val bound = upperBounds.firstOrNull {
        val boundClass = (it as A5.x0_2).c() as? A5.D_2
        boundClass != null && boundClass.w() != P5.o_2.INTERFACE && boundClass.w() != P5.o_2.ANNOTATION_CLASS
    } ?: upperBounds.firstOrNull()
    if (bound != null) {
        return erasedClass(bound as A5.a_2)
    }
    return r5.v_2.a.b(Any::class.java)
}

/**
 * Returns null whenever mangledUnboxNames does. Otherwise it collects methods in order; for
 * example, names x and y-z give unbox-impl-x and unbox-impl-y-z. getDeclaredMethod throws if any
 * of them is absent, and the !! throws if no Java class is found.
 */
fun unboxMethods(type: z6.A_2): ArrayList<Method>? {
    val names = mangledUnboxNames(z6.c_2.b(type)) ?: return null
    val methodNames = names.map { "unbox-impl-$it" }
    val inlineClass = A5.I0_2.j(type.G0().d() as G5.e_2)!!
    return methodNames.mapTo(ArrayList(methodNames.size)) { inlineClass.getDeclaredMethod(it) }
}

/**
 * Returns null for any type that l6.f_2.g rejects. Otherwise each (name, type) pair of the k0()
 * representation adds its own name when the nested call returns null, or its name joined by a
 * hyphen to each nested name, depth-first. Example: a pair a whose type yields x and y adds a-x
 * and a-y, while a pair b with a rejected type adds b. A k0() that is not a G5.C_2 makes the !!
 * throw.
 */
fun mangledUnboxNames(type: z6.A_2): ArrayList<String>? {
    if (!l6.f_2.g(type)) {
        return null
    }
    val classDescriptor = type.G0().d() as G5.e_2
    val representation = classDescriptor.k0() as? G5.C_2
    val names = ArrayList<String>()
    for (pair in representation!!.a as ArrayList<c5.i_2>) {
        val name = pair.a as i6.e_2
        val nested = mangledUnboxNames(pair.b as z6.A_2)
        val parts = nested?.map { name.c() + "-" + it } ?: listOf(name.c())
        names.addAll(parts)
    }
    return names
}

// Walks up the supertypes to the nearest class (or enum class) whose scope is an X5.C_2.
fun G5.e_2.superclassScope(): X5.C_2? {
    var superclass: G5.e_2? = null
    for (supertype in n().G0().e()) {
        supertype as z6.w
        // Supertypes accepted by D5.i_2.y are skipped, and only the first CLASS or ENUM_CLASS
        // classifier found is taken.
        if (D5.i_2.y(supertype)) {
            continue
        }
        val classifier = supertype.G0().d()
        if (l6.d_2.m(classifier, G5.f_2.CLASS) || l6.d_2.m(classifier, G5.f_2.ENUM_CLASS)) {
            superclass = classifier as G5.e_2
            break
        }
    }
    if (superclass == null) {
        return null
    }
    // If that class's n0() is not an X5.C_2, the search continues through that class's own
    // supertypes. It ends with null once no class supertype remains.
    return superclass.n0() as? X5.C_2 ?: superclass.superclassScope()
}


/**
 * Declares the swap, link, thread-assignment and compare-and-set operations on q0_2 and e0_2
 * futures and their d0_2 nodes. Concrete subclasses decide how each operation is carried out, and
 * every compare-and-set reports its outcome as a Boolean.
 */
abstract class FutureFieldUpdater {
    abstract fun swapEntries(future: q0_2): Y_2

    abstract fun swapNodes(future: q0_2): d0_2

    abstract fun linkNext(node: d0_2, next: d0_2)

    abstract fun assignThread(node: d0_2, thread: Thread)

    abstract fun compareAndSetEntries(future: q0_2, expected: Y_2, update: Y_2): Boolean

    abstract fun compareAndSetValue(future: e0_2, expected: Any, update: Any): Boolean

    abstract fun compareAndSetNodes(future: e0_2, expected: d0_2, update: d0_2): Boolean
}
