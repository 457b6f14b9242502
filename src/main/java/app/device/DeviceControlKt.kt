/*
 * Carries out spoken device commands: it switches the camera torch, steps or mutes the music
 * volume and returns a localized Success or Failure for each. It also schedules the recurring
 * proactive check-in worker, reads the saved proactive language and may start notification
 * delegation once at startup. Alongside these sit standalone helpers: bounds checks that build
 * exact exception messages, array-slice comparison, printing and clearing, unsigned conversion, a
 * producer-close wait for coroutine channels, Kotlin descriptor and reflection helpers, a
 * corner-radius test, a paragraph builder and NaN-checked rounding. Apart from the shared
 * preferences and system services they use, the functions share no state.
 */
@file:JvmName("DeviceControlKt")

package app.device

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.os.Build
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.assistant4.Hardware as DeviceAction
import app.assistant4.HardwareAction as DeviceActionType
import app.assistant4.Failure
import app.assistant4.LaunchResult
import app.assistant4.Success
import app.chat.Language
import com.elraro.assistant.service.ProactiveWorker
import com.elraro.assistant.service.WakeWordService
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.concurrent.TimeUnit
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.ParagraphIntrinsics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import app.messaging.NotificationDelegateTask
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassOrPackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaTypeParameterResolver
import kotlin.reflect.jvm.internal.impl.load.java.lazy.ContextKt
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaStaticClassScope
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameterListOwner
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.javaMethod
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel

@JvmField
var firstCachedImage: ImageVector? = null

@JvmField
var secondCachedImage: ImageVector? = null

@JvmField
var thirdCachedImage: ImageVector? = null

/**
 * Schedules the periodic [ProactiveWorker] check-in every six hours, first run
 * after six hours; an already enqueued check-in is kept.
 */
fun scheduleProactiveCheckin(context: Context) {
    // The six-hour initial delay keeps the first check-in from running right after scheduling.
    val request =
        PeriodicWorkRequestBuilder<ProactiveWorker>(6, TimeUnit.HOURS)
            .setInitialDelay(6, TimeUnit.HOURS)
            .build()
    // The application context keeps WorkManager from holding a shorter-lived context, and KEEP
    // under one unique name means repeated calls leave the existing schedule and its countdown
    // untouched.
    WorkManager.getInstance(context.applicationContext).enqueueUniquePeriodicWork(
        "va_proactive_checkin",
        ExistingPeriodicWorkPolicy.KEEP,
        request,
    )
}

/** Torch on/off via the camera flash. */
private fun setFlashlight(context: Context, on: Boolean, a: Language): LaunchResult = try {
    val cm = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    // A camera whose characteristics report null for FLASH_INFO_AVAILABLE is skipped, since only
    // an exact true matches; the first camera with a flash wins.
    val id =
        cm.cameraIdList.firstOrNull { cm.getCameraCharacteristics(it).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true }
    if (id == null) Failure(
        a.pick(
            "لا يوجد كشاف في هذا الجهاز.",
            "No flashlight available on this device."
        )
    )
    else {
        // setTorchMode can throw when the camera is in use or unreachable; the surrounding try
        // turns any Exception into the generic failure message.
        cm.setTorchMode(id, on)
        Success(
            if (on) a.pick("تم تشغيل الكشاف.", "Flashlight turned on.")
            else a.pick("تم إطفاء الكشاف.", "Flashlight turned off.")
        )
    }
} catch (e: Exception) {
    Failure(a.pick("تعذّر التحكم بالكشاف.", "Couldn't control the flashlight."))
}

/** Runs a device action: flashlight on/off or music volume up, down or mute. */
fun applyVolumeAction(context: Context, action: DeviceAction, lang: Language): LaunchResult =
    when (action.action) {
        // As an expression with no else branch, this when must cover every action type, so a new
        // type will not compile until it gets a branch here.
        DeviceActionType.FLASHLIGHT_ON -> setFlashlight(context, true, lang)

        DeviceActionType.FLASHLIGHT_OFF -> setFlashlight(context, false, lang)

        // 1 and -1 are the values of AudioManager.ADJUST_RAISE and ADJUST_LOWER, which
        // adjustVolume passes straight through.
        DeviceActionType.VOLUME_UP -> adjustVolume(
            1,
            lang,
            context,
            "رفع الصوت",
            "Volume up"
        )

        DeviceActionType.VOLUME_DOWN -> adjustVolume(
            -1,
            lang,
            context,
            "خفض الصوت",
            "Volume down"
        )

        // Handled inline because muting uses ADJUST_MUTE instead of a direction and needs its own
        // success and failure texts.
        DeviceActionType.VOLUME_MUTE -> try {
            val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // FLAG_SHOW_UI makes the system volume panel appear so the user sees the change.
            am.adjustStreamVolume(
                AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_MUTE,
                AudioManager.FLAG_SHOW_UI
            )
            Success(lang.pick("تم كتم الصوت.", "Volume muted."))
        } catch (e: Exception) {
            Failure(lang.pick("تعذّر كتم الصوت.", "Couldn't mute the volume."))
        }
    }

/** Nudges the music stream volume up or down by one step. */
private fun adjustVolume(
    direction: Int,
    a: Language,
    context: Context,
    ar: String,
    en: String
): LaunchResult = try {
    val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    // direction is used as the adjust code itself, so callers must pass a valid AudioManager
    // ADJUST value.
    am.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, AudioManager.FLAG_SHOW_UI)
    // The labels are spliced into a template, e.g. en "Volume up" gives "Volume up done." and ar
    // "رفع الصوت" gives "تم رفع الصوت.".
    Success(a.pick("تم $ar.", "$en done."))
} catch (e: Exception) {
    Failure(a.pick("تعذّر تغيير مستوى الصوت.", "Couldn't change the volume."))
}

/** Reads the saved proactive language, falling back to the device default. */
fun loadProactiveLanguage(service: WakeWordService): Language {
    val prefs = service.getSharedPreferences("va_proactive", Context.MODE_PRIVATE)
    val saved = prefs.getString("lang", null)
    // The stored string must equal an enum name exactly, case included; a missing key (null) or an
    // unknown name falls back to the device default.
    return Language.values().firstOrNull { it.name == saved } ?: Language.deviceDefault()
}

/**
 * Builds intrinsics with no span styles and no placeholders, then lays the text out under the
 * packed Constraints value, clipping anything beyond maxLines.
 */
fun createParagraph(
    text: String,
    style: TextStyle,
    constraints: Long,
    density: Density,
    fontResolver: FontFamily.Resolver,
    maxLines: Int,
    defaultMask: Int,
): Paragraph =
    Paragraph(ParagraphIntrinsics(text, style, emptyList(), emptyList(), density, fontResolver), Constraints(constraints), maxLines, TextOverflow.Clip)

/**
 * Returns a one-segment name directly under the root package, e.g. Name "Foo" gives FqName "Foo".
 */
fun topLevelName(shortName: Name): FqName {
    val asString = shortName.asString()
    return FqName.ROOT.child(shortName)
}

/** Converts a long read as unsigned to a double. */
fun unsignedLongToDouble(value: Long): Double =
    (value ushr 11).toDouble() * 2048 + (value and 0x7ffL)

/**
 * Valid range is 0 <= index < size. A negative index is reported before size is examined; a
 * non-negative bad index with negative size raises IllegalArgumentException instead; e.g. index 5,
 * size 3 gives "index (5) must be less than size (3)".
 */
fun checkElementIndex(index: Int, size: Int) {
    if (index >= 0 && index < size) {
        return
    }
    val message = if (index >= 0) {
        if (size < 0) {
            throw IllegalArgumentException("negative size: $size")
        }
        String.format("%s (%s) must be less than size (%s)", "index", index, size)
    } else {
        String.format("%s (%s) must not be negative", "index", index)
    }
    throw IndexOutOfBoundsException(message)
}

/**
 * Unlike an element index, index == size is accepted, so for size 3 the positions 0 through 3
 * pass.
 */
fun checkPositionIndex(index: Int, size: Int) {
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException(positionIndexMessage("index", index, size))
    }
}

/**
 * Requires 0 <= start <= end <= size. A bad start is reported first, then a bad end, and only if
 * both lie in range is the ordering blamed; e.g. start 2, end 1, size 5 gives "end index (1) must
 * not be less than start index (2)".
 */
fun checkPositionIndexes(start: Int, end: Int, size: Int) {
    if (start < 0 || end < start || end > size) {
        val message = if (start >= 0 && start <= size) {
            if (end >= 0 && end <= size) {
                String.format("end index (%s) must not be less than start index (%s)", end, start)
            } else {
                positionIndexMessage("end index", end, size)
            }
        } else {
            positionIndexMessage("start index", start, size)
        }
        throw IndexOutOfBoundsException(message)
    }
}

/**
 * A negative index gives its message before size is checked; a negative size throws
 * IllegalArgumentException instead of returning a message.
 */
fun positionIndexMessage(description: String, index: Int, size: Int): String {
    if (index < 0) {
        return String.format("%s (%s) must not be negative", description, index)
    }
    if (size < 0) {
        throw IllegalArgumentException("negative size: $size")
    }
    return String.format("%s (%s) must not be greater than size (%s)", description, index, size)
}

fun subarrayContentEquals(array: Array<Any?>, offset: Int, length: Int, other: List<*>): Boolean {
    // A length mismatch returns false without touching the array; otherwise offset + length must
    // stay within the array or indexing throws.
    if (length == other.size) {
        for (i in 0 until length) {
            if (array[offset + i] != other[i]) {
                return false
            }
        }
        return true
    }
    return false
}

fun subarrayContentToString(array: Array<Any?>, offset: Int, length: Int, thisCollection: Collection<*>): String {
    // length * 3 + 2 is only an initial capacity guess; the builder grows as needed.
    val builder = StringBuilder(length * 3 + 2)
    builder.append("[")
    for (i in 0 until length) {
        if (i > 0) {
            builder.append(", ")
        }
        val element = array[offset + i]
        // Printing the owning collection by identity as "(this Collection)" prevents endless
        // recursion when a collection contains itself; null elements print as "null".
        if (element === thisCollection) {
            builder.append("(this Collection)")
        } else {
            builder.append(element)
        }
    }
    return builder.append("]").toString()
}

/** Suspends until the producer channel is closed, then runs [block]. */
suspend fun ProducerScope<*>.awaitProducerClose(block: () -> Unit) {
    // Passes only when the current coroutine's Job is this producer scope itself, so calling from
    // a child coroutine or another scope throws IllegalStateException.
    check(coroutineContext[Job] === this) { "awaitClose() can only be invoked from the producer context" }
    try {
        // invokeOnClose resumes the wait whether the channel is closed or cancelled; a channel
        // accepts only one such handler, so a second registration throws IllegalStateException.
        suspendCancellableCoroutine<Unit> { continuation ->
            (this@awaitProducerClose as SendChannel<*>).invokeOnClose { continuation.resume(Unit) }
        }
    } finally {
        // Runs on normal close and also when the waiting coroutine is cancelled, which makes it
        // the place for cleanup such as unregistering listeners.
        block()
    }
}

/**
 * Throws NullPointerException carrying message, which may itself be null, only when value is null.
 */
fun ensureNotNull(message: String?, value: Any?) {
    if (value == null) {
        throw NullPointerException(message)
    }
}

fun ensureNonNull(message: String?, value: Any?) {
    if (value == null) {
        throw NullPointerException(message)
    }
}

fun LazyJavaResolverContext.childContext(declaration: ClassOrPackageFragmentDescriptor, typeParameterSource: JavaTypeParameterListOwner? = null): LazyJavaResolverContext {
    // LazyThreadSafetyMode.NONE computes the qualifiers on first read without locking, so the
    // value must not be first read from several threads at once.
    val lazyValue = lazy(LazyThreadSafetyMode.NONE, { ContextKt.computeNewDefaultTypeQualifiers(this, declaration.annotations) })
    val components = this.components
    // Type parameters from typeParameterSource get a fresh resolver for this declaration; without
    // a source the parent's resolver is reused.
    val resolver = if (typeParameterSource != null) {
        LazyJavaTypeParameterResolver(this, declaration, typeParameterSource, 0)
    } else {
        this.typeParameterResolver
    }
    return LazyJavaResolverContext(components, resolver, lazyValue)
}

fun copyValueParameters(
    newTypes: List<KotlinType>,
    oldValueParameters: List<ValueParameterDescriptor>,
    newOwner: CallableDescriptor,
): ArrayList<ValueParameterDescriptor> {
    newTypes.size
    oldValueParameters.size
    // zip pairs by position and stops at the shorter list, so unmatched types or parameters are
    // dropped.
    val pairs = newTypes.zip(oldValueParameters)
    val result = ArrayList<ValueParameterDescriptor>(pairs.size)
    for ((newType, oldParameter) in pairs) {
        val index = oldParameter.index
        val annotations = oldParameter.annotations
        val name = oldParameter.name
        val declaresDefault = oldParameter.declaresDefaultValue()
        // Only former vararg parameters get an element type, recomputed from the new array type
        // through the owner module's built-ins; e.g. Array<String> yields String.
        val varargElementType = if (oldParameter.varargElementType != null) DescriptorUtilsKt.getModule(newOwner).builtIns.getArrayElementType(newType) else null
        val source = oldParameter.source
        val isCrossinline = oldParameter.isCrossinline
        val isNoinline = oldParameter.isNoinline
        // Each copy keeps index, annotations, name, default flag, inline modifiers and source from
        // the old parameter but takes the new type and owner; null is passed as the original
        // parameter.
        result.add(
            ValueParameterDescriptorImpl(
                newOwner, null, index, annotations, name, newType, declaresDefault,
                isCrossinline, isNoinline, varargElementType, source
            )
        )
    }
    return result
}

fun LazyJavaResolverContext.withAdditionalAnnotations(additionalAnnotations: Annotations): LazyJavaResolverContext {
    // Empty annotations return the same context, so no new lazy qualifier computation is created.
    if (additionalAnnotations.isEmpty()) {
        return this
    }
    val lazyValue = lazy(LazyThreadSafetyMode.NONE, { ContextKt.computeNewDefaultTypeQualifiers(this, additionalAnnotations) })
    val components = this.components
    val resolver = this.typeParameterResolver
    return LazyJavaResolverContext(components, resolver, lazyValue)
}

/**
 * Null when the property has no backing field, such as one with only a custom getter.
 */
fun KProperty<*>.backingJavaField(): Field? {
    val property = this.javaField
    if (property != null) {
        return property
    }
    return null
}

fun KFunction<*>.javaMethodOrNull(): Method? {
    val member = this.javaMethod
    // Null when the function has no JVM method, e.g. a constructor, which kotlin-reflect exposes
    // through javaConstructor instead.
    return member as? Method
}

/** Static scope of the nearest superclass (class or enum class, not Any) that has one. */
fun ClassDescriptor.superclassStaticScope(): LazyJavaStaticClassScope? {
    var superClass: ClassDescriptor? = null
    // Interfaces and Any are skipped; the first class or enum class among the direct supertypes is
    // taken.
    for (supertype in defaultType.constructor.supertypes) {
        if (KotlinBuiltIns.isAnyOrNullableAny(supertype)) {
            continue
        }
        val descriptor = supertype.constructor.declarationDescriptor
        if (DescriptorUtils.isClassOrEnumClass(descriptor)) {
            superClass = descriptor as ClassDescriptor
            break
        }
    }
    if (superClass == null) {
        return null
    }
    // If that superclass's static scope is of another kind, the search climbs to its own
    // superclass, and null results once no superclass remains.
    return superClass.staticScope as? LazyJavaStaticClassScope ?: superClass.superclassStaticScope()
}

fun initProxyNotificationDelegation(context: Context) {
    // This function reads the proxy_notification_initialized flag but never writes it.
    if (!(context.applicationContext ?: context).getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE).getBoolean("proxy_notification_initialized", false)) {
        // Delegation defaults to true; only an explicit manifest meta-data boolean can turn it
        // off, and a missing package manager, application info or metadata, or
        // NameNotFoundException, all keep true.
        val enabled = try {
            val applicationContext = context.applicationContext
            val packageManager = applicationContext.packageManager
            if (packageManager != null) {
                val applicationInfo =
                    packageManager.getApplicationInfo(applicationContext.packageName, PackageManager.GET_META_DATA)
                if (applicationInfo != null) {
                    val metaData = applicationInfo.metaData
                    if (metaData != null &&
                        metaData.containsKey("firebase_messaging_notification_delegation_enabled")
                    ) {
                        applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                    } else {
                        true
                    }
                } else {
                    true
                }
            } else {
                true
            }
        } catch (e: PackageManager.NameNotFoundException) {
            true
        }
        // The delegate task runs synchronously with a fresh TaskCompletionSource only on API 29
        // and above; on older versions no delegation task runs.
        if (Build.VERSION.SDK_INT >= 29) {
            NotificationDelegateTask(context, enabled, TaskCompletionSource<Void>(), 0).run()
        } else {
            Tasks.forResult(null)
        }
    }
}

/** True when every corner radius has equal x and y, all matching the top-left one. */
fun hasUniformCornerRadii(rect: RoundRect): Boolean {
    val topLeft = rect.topLeftCornerRadius
    val radius = topLeft.x
    // Uses exact float equality: radii all (8, 8) return true, but a top-left of (8, 4) or any
    // radius differing by a rounding error returns false.
    return radius == topLeft.y &&
        radius == rect.topRightCornerRadius.x && radius == rect.topRightCornerRadius.y &&
        radius == rect.bottomRightCornerRadius.x && radius == rect.bottomRightCornerRadius.y &&
        radius == rect.bottomLeftCornerRadius.x && radius == rect.bottomLeftCornerRadius.y
}

fun Array<Any?>.clearRange(fromIndex: Int, toIndex: Int) {
    // toIndex is exclusive and fromIndex >= toIndex clears nothing; out-of-range indices throw.
    // Nulling the slots releases their references.
    for (i in fromIndex until toIndex) {
        this[i] = null
    }
}

fun roundFloat(value: Float): Int {
    // Math.round would silently turn NaN into 0, so it is rejected; other values round half up,
    // e.g. 2.5 to 3 and -2.5 to -2, with infinities clamped to Int bounds.
    if (value.isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
    }
    return Math.round(value)
}
