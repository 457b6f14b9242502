// Library code (Firestore index byte encoder, kotlin-reflect type-system and metadata helpers, Compose runtime
// operation stack, LazyColumn/LazyRow, pointer input, TextRange and geometry helpers, Guava lenientFormat,
// Firebase Messaging preferences, CameraX flash check, kotlinx.coroutines and kotlin.AutoCloseable helpers)
// moved unchanged out of AssistantUtils.kt, the merged facade: no app job calls it. Kept out of the build.
package app.assistant.util

import android.content.Context
import android.content.SharedPreferences
import android.hardware.camera2.CameraCharacteristics
import android.media.projection.MediaProjection
import android.os.BatteryManager
import android.os.Build
import androidx.compose.foundation.layout.c_2
import annotations.LazyAnnotations
import arrangement.Arrangements
import arrangement.HorizontalArrangement
import arrangement.InsetValues
import arrangement.VerticalArrangement
import backend.BackendClient
import camera.CharacteristicsCompat
import cameraimpl.CharacteristicsAccess
import changes.OperationStack
import com.google.android.gms.internal.play_billing.M0_2
import common.ArgumentsHolder
import common.ListLayouts
import common.ParameterKind
import dialogs.InfoCardBody
import dialogs.LanguageLoadEffect
import dialogs.LanguageSheetBody
import geometry.Bounds
import gestures.FlingHandler
import helpers.SharedHelpers
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.BufferUnderflowException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.logging.Level
import java.util.logging.Logger
import javamodel.AnnotationsOwner
import jobs.JobHandle
import lambdas.ComposableLambdas
import lang.AppLanguage
import lists.HorizontalListRestarter
import lists.ListState
import lists.ListStates
import lists.VerticalListRestarter
import material.BottomSheets
import material.Cards
import material.ColorPalette
import material.PaletteLocals
import names.ClassId
import pointer.PointerChange
import pointer.PointerPass
import pointer.PointerScope
import quirks.DeviceQuirks
import quirks.FlashUnderflowQuirk
import reflectimpl.ParameterImpl
import reply.AssistantReply
import reply.FailedReply
import reply.ParsedCommand
import reply.SpokenReply
import resolution.ResolverContext
import runtime.Composer
import runtime.ComposerSentinels
import runtime.EqualityPolicy
import runtime.MutableValue
import runtime.RuntimeHelpers
import screens.ScreenRestarter
import screens.SheetRestarter
import scrolling.ScrollDefaults
import session.SessionHandle
import typecontext.TypeContext
import typemodel.ArgumentListRef
import typemodel.ConstructorRef
import typemodel.DescriptorRef
import typemodel.TypeRef
import typeparams.TypeParameterRef
import ui.Alignments
import ui.ElementModifier
import ui.EmptyModifier
import ui.HorizontalAlignment
import ui.VerticalAlignment
import versions.BinaryVersion

// Variant 0 writes ascending order-preserving bytes, any other variant writes the inverted (descending) form.
public class AssistantUtils constructor(@JvmField public val sink: EncoderSink, @JvmField public val variant: Int) {

    /**
     * Writes a length-prefixed, order-preserving form of the double. The bits are remapped so that
     * unsigned byte comparison follows numeric order, leading zero bytes are dropped, and a count
     * byte goes first.
     */
    public fun writeDouble(value: Double) {
        when (variant) {
            0 -> {
                val writer = sink.writer
                val bits = value.toBits()
                // Negative doubles have all their bits flipped and non-negative ones only the sign
                // bit, so larger numbers give larger unsigned values. For example, 1.0
                // (0x3FF0000000000000) becomes 0xBFF0000000000000, while -1.0 (0xBFF0000000000000)
                // becomes 0x400FFFFFFFFFFFFF.
                var encoded = bits xor (if (bits < 0L) -1L else Long.MIN_VALUE)
                // Only significant bits count. For -Infinity (0xFFF0000000000000) the encoded
                // value is 0x000FFFFFFFFFFFFF, giving bitLength 52.
                val bitLength = 64 - encoded.countLeadingZeroBits()
                val byteCount = SharedHelpers.divideRoundingUp(bitLength, 8)
                // The buffer and position are read only after ensureAvailable, so the writes below
                // use the buffer as it stands after that call.
                writer.ensureAvailable(byteCount + 1)
                val buffer = writer.buffer
                val position = writer.position
                val next = position + 1
                writer.position = next
                // The count byte goes at the old position and position moves past it. The value
                // bytes then fill the slots from next to next plus byteCount minus one.
                buffer[position] = byteCount.toByte()
                var index = next + byteCount - 1
                var start: Int
                // Big-endian, written from the last byte backwards.
                while (true) {
                    start = writer.position
                    // The loop stops once index drops below writer.position, which stays at next
                    // because nothing in the loop moves it.
                    if (index < start) {
                        break
                    }
                    writer.buffer[index] = (encoded and 0xffL).toByte()
                    // The unsigned shift brings in zeroes from the top, so bytes already written
                    // are not repeated as sign bits.
                    encoded = encoded ushr 8
                    index--
                }
                // Finally, position skips over the value bytes that were filled in backwards.
                writer.position = start + byteCount
            }
            else -> {
                val writer = sink.writer
                val bits = value.toBits()
                var encoded = bits xor (if (bits < 0L) -1L else Long.MIN_VALUE)
                val bitLength = 64 - encoded.countLeadingZeroBits()
                val byteCount = SharedHelpers.divideRoundingUp(bitLength, 8)
                writer.ensureAvailable(byteCount + 1)
                val buffer = writer.buffer
                val position = writer.position
                val next = position + 1
                writer.position = next
                // The descending form inverts the count byte and each value byte. The layout stays
                // the same, but comparing bytes then gives the reverse numeric order.
                buffer[position] = byteCount.inv().toByte()
                var index = next + byteCount - 1
                var start: Int
                while (true) {
                    start = writer.position
                    if (index < start) {
                        break
                    }
                    writer.buffer[index] = (encoded and 0xffL).inv().toByte()
                    encoded = encoded ushr 8
                    index--
                }
                writer.position = start + byteCount
            }
        }
    }

    /**
     * Writes two marker bytes of -1 (0xFF), through the ascending or the descending marker writer
     * according to variant.
     */
    public fun writeInfinity() {
        when (variant) {
            0 -> {
                val writer = sink.writer
                writer.writeMarkerAscending((-1).toByte())
                writer.writeMarkerAscending((-1).toByte())
            }
            else -> {
                val writer = sink.writer
                writer.writeMarkerDescending((-1).toByte())
                writer.writeMarkerDescending((-1).toByte())
            }
        }
    }

    /**
     * For the descending form the bits are inverted before the shared signed-long writer. So 5 is
     * written as -6, and larger inputs come out as smaller encoded values.
     */
    public fun writeLong(value: Long) {
        when (variant) {
            0 -> sink.writer.writeSignedLong(value)
            else -> sink.writer.writeSignedLong(value.inv())
        }
    }

    // Encodes the string as UTF-8 followed by a 0x00 0x01 separator.
    public fun writeString(value: String) {
        // Characters are turned into UTF-8 bytes here rather than through a charset, and each byte
        // goes through the ordering writer. For example, é (U+00E9) gives 0xC3 0xA9, and U+20AC
        // gives 0xE2 0x82 0xAC.
        when (variant) {
            0 -> {
                val writer = sink.writer
                val length = value.length
                var i = 0
                while (i < length) {
                    val ch = value[i]
                    if (ch < '\u0080') {
                        writer.writeByteAscending(ch.code.toByte())
                    } else if (ch < '\u0800') {
                        // OR with 0x3c0 leaves 0xC0 in the low byte that toByte keeps, since the
                        // shifted value is under 0x20 here. Likewise, 0x1e0 in the three-byte
                        // branch yields 0xE0.
                        writer.writeByteAscending(((ch.code ushr 6) or 0x3c0).toByte())
                        writer.writeByteAscending(((ch.code and 0x3f) or 0x80).toByte())
                    } else if (ch >= '\ud800' && '\udfff' >= ch) {
                        // A surrogate pair is read as one code point, and the extra i++ steps over
                        // its second char. For example, U+1F600 gives 0xF0 0x9F 0x98 0x80.
                        val codePoint = Character.codePointAt(value, i)
                        i++
                        writer.writeByteAscending(((codePoint ushr 18) or 0xf0).toByte())
                        writer.writeByteAscending((((codePoint ushr 12) and 0x3f) or 0x80).toByte())
                        writer.writeByteAscending((((codePoint ushr 6) and 0x3f) or 0x80).toByte())
                        writer.writeByteAscending(((codePoint and 0x3f) or 0x80).toByte())
                    } else {
                        writer.writeByteAscending(((ch.code ushr 12) or 0x1e0).toByte())
                        writer.writeByteAscending((((ch.code ushr 6) and 0x3f) or 0x80).toByte())
                        writer.writeByteAscending(((ch.code and 0x3f) or 0x80).toByte())
                    }
                    i++
                }
                // The 0 then 1 markers follow the last character byte, so an empty string writes
                // only these two markers.
                writer.writeMarkerAscending(0.toByte())
                writer.writeMarkerAscending(1.toByte())
            }
            else -> {
                val writer = sink.writer
                val length = value.length
                var i = 0
                while (i < length) {
                    val ch = value[i]
                    if (ch < '\u0080') {
                        writer.writeByteDescending(ch.code.toByte())
                    } else if (ch < '\u0800') {
                        writer.writeByteDescending(((ch.code ushr 6) or 0x3c0).toByte())
                        writer.writeByteDescending(((ch.code and 0x3f) or 0x80).toByte())
                    } else if (ch >= '\ud800' && '\udfff' >= ch) {
                        val codePoint = Character.codePointAt(value, i)
                        i++
                        writer.writeByteDescending(((codePoint ushr 18) or 0xf0).toByte())
                        writer.writeByteDescending((((codePoint ushr 12) and 0x3f) or 0x80).toByte())
                        writer.writeByteDescending((((codePoint ushr 6) and 0x3f) or 0x80).toByte())
                        writer.writeByteDescending(((codePoint and 0x3f) or 0x80).toByte())
                    } else {
                        writer.writeByteDescending(((ch.code ushr 12) or 0x1e0).toByte())
                        writer.writeByteDescending((((ch.code ushr 6) and 0x3f) or 0x80).toByte())
                        writer.writeByteDescending(((ch.code and 0x3f) or 0x80).toByte())
                    }
                    i++
                }
                // The descending branch repeats the same byte layout through the descending
                // writers.
                writer.writeMarkerDescending(0.toByte())
                writer.writeMarkerDescending(1.toByte())
            }
        }
    }

    public companion object {

        @JvmStatic
        public fun newLazyAnnotations(annotations: ResolverContext, owner: AnnotationsOwner): LazyAnnotations {
            // The third constructor argument is false for every call made through this helper.
            return LazyAnnotations(annotations, owner, false)
        }

        @JvmStatic
        public fun pickEnumValue(constants: Set<Enum<*>>, primary: Enum<*>, fallback: Enum<*>, target: Enum<*>?, allowUnknown: Boolean): Any? {
            // With allowUnknown, the choice is primary if the set holds it, else fallback if the
            // set holds that, else null. Then target wins, except that a resolved primary with
            // target equal to fallback yields null. Example with constants {A, B}, primary A,
            // fallback B: target null gives A, target B gives null, target C gives C.
            if (allowUnknown) {
                val resolved: Enum<*>? = when {
                    primary in constants -> primary
                    fallback in constants -> fallback
                    else -> null
                }
                return when {
                    resolved == primary && target == fallback -> null
                    else -> target ?: resolved
                }
            } else {
                // Without allowUnknown, the target is added to the set, and a value comes back
                // only if exactly one distinct element remains. So {A} with target A or null gives
                // A, and {A} with target B gives null.
                return (if (target != null) (constants + target).toSet() else constants).singleOrNull()
            }
        }

        @JvmStatic
        public fun pushIntArgument(stack: OperationStack, index: Int, value: Int) {
            // Each argument index owns one bit of the mask, so a second push to the same index of
            // the current operation is reported through composeError.
            val mask = 1 shl index
            val pushed = stack.pushedIntMask
            if ((pushed and mask) != 0) {
                RuntimeHelpers.composeError("Already pushed argument " + stack.peekOperation().intParamName(index))
            }
            stack.pushedIntMask = mask or pushed
            // The current operation's int arguments occupy the last intCount slots of intArgs, so
            // the slot is intArgsSize minus intCount plus index. For example, size 5, count 2 and
            // index 1 write slot 4.
            stack.intArgs[stack.intArgsSize - stack.peekOperation().intCount + index] = value
        }

        @JvmStatic
        public fun pushObjectArgument(stack: OperationStack, index: Int, value: Any?) {
            val mask = 1 shl index
            val pushed = stack.pushedObjectMask
            if ((pushed and mask) != 0) {
                RuntimeHelpers.composeError("Already pushed argument " + stack.peekOperation().objectParamName(index))
            }
            stack.pushedObjectMask = mask or pushed
            // Object arguments use the same layout as ints: with objectArgsSize 3 and objectCount
            // 3, index 0 lands in slot 0.
            stack.objectArgs[stack.objectArgsSize - stack.peekOperation().objectCount + index] = value
        }

        @JvmStatic
        public fun removePrefix(pkg: ClassId, prefix: ClassId): ClassId {
            // Unless the prefix is root or equal to pkg, pkg must begin with the prefix text
            // followed by '.', or it is returned unchanged. For example, "a.bc" against prefix
            // "a.b" stays "a.bc" because the next char is 'c'.
            if (pkg != prefix && !prefix.name.isRoot()) {
                if (!pkg.name.text.startsWith(prefix.name.text, false) || pkg.name.text.get(index = prefix.name.text.length) != '.') {
                    return pkg
                }
            }
            return when {
                prefix.name.isRoot() -> pkg
                // A root prefix leaves pkg as it is, and equal ids give ROOT. Otherwise the prefix
                // and its dot are cut, so "a.b.c" minus "a.b" gives "c".
                pkg == prefix -> ClassId.ROOT
                else -> ClassId(pkg.name.text.substring(prefix.name.text.length + 1))
            }
        }

        @JvmStatic
        public fun toAsciiLowerCase(text: String): String {
            // Only 'A' to 'Z' are lowered ('[' is the char after 'Z'). Every other char, including
            // non-ASCII capitals such as Ä, is copied as is, so the result keeps the input's
            // length.
            val builder = StringBuilder(text.length)
            val length = text.length
            for (i in 0 until length) {
                var ch = text[i]
                if ('A' <= ch && ch < '[') {
                    ch = Character.toLowerCase(ch)
                }
                builder.append(ch)
            }
            return builder.toString()
        }

        /**
         * This helper and the other one-line TypeContext helpers below each forward to a single
         * context call and add no logic of their own.
         */
        @JvmStatic
        public fun resolveDescriptor(context: TypeContext, ref: DescriptorRef): ConstructorRef {
            return context.typeConstructor(ref)
        }

        @JvmStatic
        public fun resolveTypeReference(context: TypeContext, ref: TypeRef): ConstructorRef {
            return context.simpleTypeConstructor(ref)
        }

        // Replaces each %s in order; arguments left over are appended in square brackets.
        @JvmStatic
        public fun formatMessage(template: String, vararg args: Any?): String {
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            var argIndex = 0
            while (argIndex < values.size) {
                val arg = values[argIndex]
                val text: String
                // A null argument prints as "null". If an argument's toString throws an Exception,
                // a warning is logged and the argument is shown as "<class@hash threw
                // ExceptionClass>", so the message is still built.
                if (arg == null) {
                    text = "null"
                } else {
                    text = try {
                        arg.toString()
                    } catch (e: Exception) {
                        val identity = arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                        Logger.getLogger("com.google.common.base.Strings")
                            .logp(
                                Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                                "Exception during lenientFormat for " + identity, e
                            )
                        "<" + identity + " threw " + e.javaClass.name + ">"
                    }
                }
                values[argIndex] = text
                argIndex++
            }

            // The initial capacity is the template length plus 16 chars per argument.
            val builder = StringBuilder(template.length + values.size * 16)
            var consumed = 0
            var start = 0
            // Each %s, from left to right, takes the next argument. Scanning stops when the
            // arguments run out or no %s is left, and the rest of the template is then copied
            // verbatim.
            while (consumed < values.size) {
                val placeholder = template.indexOf("%s", start)
                if (placeholder == -1) {
                    break
                }
                builder.append(template, start, placeholder)
                builder.append(values[consumed])
                consumed++
                start = placeholder + 2
            }
            builder.append(template, start, template.length)
            // Arguments left unused are appended as " [a, b]". For example, "x=%s" with 1 and 2
            // gives "x=1 [2]", while "%s and %s" with 1 alone gives "1 and %s".
            if (consumed < values.size) {
                builder.append(" [")
                builder.append(values[consumed])
                for (i in consumed + 1 until values.size) {
                    builder.append(", ")
                    builder.append(values[i])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        @JvmStatic
        public fun lazyVerticalList(
            modifier: ElementModifier?,
            state: ListState?,
            contentPadding: InsetValues?,
            verticalArrangement: VerticalArrangement?,
            horizontalAlignment: HorizontalAlignment?,
            flingBehavior: FlingHandler?,
            userScrollEnabled: Boolean,
            content: (Any?) -> Unit,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            // Resolves left-out arguments and passes everything to ListLayouts.lazyList as a
            // vertical list. It records per-argument change flags in dirty so it can skip when
            // nothing changed, and it registers a restarter that reruns it.
            composer.startRestartGroup(-740714857)
            // Bits of defaults mark the arguments the caller left out: 1 the modifier, 2 the
            // state, 4 the content padding and 0x10 the vertical arrangement.
            val modifierDefault = defaults and 1
            var currentModifier = modifier
            var dirty: Int = if (modifierDefault != 0) {
                // Each argument has a three-bit slot in dirty. For the modifier, a default puts 6
                // there. Otherwise, unless changed already settles the slot, composer.changed puts
                // 4 for a new value or 2 for the same one.
                changed or 6
            } else if ((changed and 6) == 0) {
                (if (composer.changed(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            var currentState = state
            dirty = dirty or (if ((defaults and 2) == 0 && composer.changed(state)) 32 else 16)
            val paddingDefault = defaults and 4
            var currentPadding = contentPadding
            if (paddingDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(contentPadding)) 256 else 128)
            }
            dirty = dirty or 0xc00
            var currentArrangement = verticalArrangement
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if ((defaults and 0x10) == 0 && composer.changed(verticalArrangement)) 16384 else 8192)
            }
            // content is compared by instance: a new lambda adds 0x4000000 and the same one
            // 0x2000000.
            dirty = dirty or 0xcb0000 or (if (composer.changedInstance(content)) 67108864 else 33554432)
            val currentAlignment: HorizontalAlignment?
            val currentFling: FlingHandler?
            var scrollEnabled = userScrollEnabled
            // Skipping needs bit 0 clear and, in each slot the mask tests, the value-2 bit set. A
            // changed modifier (slot value 4) or a new content lambda clears a tested bit, so the
            // body runs.
            if ((0x2492493 and dirty) == 38347922 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                currentAlignment = horizontalAlignment
                currentFling = flingBehavior
            } else {
                composer.startDefaults()
                val passedDirty: Int
                // When bit 0 of changed is set and the composer's defaults are still valid, the
                // caller's values are used as given. The state and arrangement slots are cleared
                // when those arguments were left out.
                if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                    if ((defaults and 2) != 0) {
                        dirty = dirty and 0x70.inv()
                    }
                    passedDirty = (if ((defaults and 0x10) != 0) dirty and 0xe000.inv() else dirty) and 0x380000.inv()
                    currentFling = flingBehavior
                    currentAlignment = horizontalAlignment
                } else {
                    if (modifierDefault != 0) {
                        currentModifier = EmptyModifier.instance
                    }
                    if ((defaults and 2) != 0) {
                        // A left-out state comes from ListStates.remember with this composer. A
                        // left-out modifier becomes EmptyModifier.instance, and left-out padding
                        // becomes four zero insets.
                        currentState = ListStates.remember(composer)
                        dirty = dirty and 0x70.inv()
                    }
                    if (paddingDefault != 0) {
                        val zero = 0f
                        currentPadding = InsetValues(zero, zero, zero, zero)
                    }
                    if ((defaults and 0x10) != 0) {
                        dirty = dirty and 0xe000.inv()
                        currentArrangement = Arrangements.top
                    }
                    currentAlignment = Alignments.start
                    currentFling = ScrollDefaults.rememberFling(composer)
                    passedDirty = dirty and 0x380000.inv()
                    scrollEnabled = true
                }
                composer.endDefaults()
                // The fourth argument is true here and false in the horizontal call below. The int
                // arguments repack the dirty slots into lazyList's own parameter order.
                ListLayouts.lazyList(
                    currentModifier, currentState, currentPadding, true, currentFling, scrollEnabled,
                    currentAlignment, currentArrangement, null, null, content, composer,
                    (passedDirty and 0xe) or 0x6000 or (passedDirty and 0x70) or (passedDirty and 0x380) or
                        0x6180c00 or ((passedDirty shl 15) and 0x70000000),
                    (passedDirty shr 18) and 0x380, 3200
                )
            }
            // When endRestartGroup returns a scope, the restarter stored there can rerun this call
            // with the resolved values and the original changed and defaults.
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateBlock = VerticalListRestarter(
                    currentModifier, currentState, currentPadding, currentArrangement, currentAlignment,
                    currentFling, scrollEnabled, content, changed, defaults
                )
            }
        }

        @JvmStatic
        public fun lazyHorizontalList(
            modifier: EmptyModifier?,
            state: ListState?,
            contentPadding: InsetValues?,
            horizontalArrangement: HorizontalArrangement?,
            verticalAlignment: VerticalAlignment?,
            flingBehavior: FlingHandler?,
            userScrollEnabled: Boolean,
            content: (Any?) -> Unit,
            composer: Composer,
            changed: Int,
        ) {
            // The horizontal form has no defaults mask. Its dirty is changed plus fixed slot bits,
            // and only the content lambda is checked by the composer, so skipping depends on the
            // content instance and on the bits of changed.
            composer.startRestartGroup(-1724297413)
            val dirty = changed or 0xcb0c16 or (if (composer.changedInstance(content)) 67108864 else 33554432)
            val currentModifier: EmptyModifier?
            val currentState: ListState?
            val currentAlignment: VerticalAlignment?
            val currentFling: FlingHandler?
            var scrollEnabled = userScrollEnabled
            if ((0x2492493 and dirty) == 38347922 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                currentModifier = modifier
                currentState = state
                currentAlignment = verticalAlignment
                currentFling = flingBehavior
            } else {
                composer.startDefaults()
                val passedDirty: Int
                if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                    currentModifier = modifier
                    passedDirty = dirty and 0x380070.inv()
                    currentState = state
                    currentAlignment = verticalAlignment
                    currentFling = flingBehavior
                } else {
                    currentModifier = EmptyModifier.instance
                    currentState = ListStates.remember(composer)
                    currentAlignment = Alignments.top
                    currentFling = ScrollDefaults.rememberFling(composer)
                    passedDirty = dirty and 0x380070.inv()
                    scrollEnabled = true
                }
                composer.endDefaults()
                // The resolved values are passed with false where the vertical call passes true,
                // with the alignment and arrangement in the horizontal slots and the vertical ones
                // null.
                ListLayouts.lazyList(
                    currentModifier, currentState, contentPadding, false, currentFling, scrollEnabled,
                    null, null, currentAlignment, horizontalArrangement, content, composer,
                    1600902, 0x36 or ((passedDirty shr 18) and 0x380), 896
                )
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateBlock = HorizontalListRestarter(
                    currentModifier, currentState, contentPadding, horizontalArrangement, currentAlignment,
                    currentFling, scrollEnabled, content, changed
                )
            }
        }

        @JvmStatic
        public fun packTextRange(start: Int, end: Int): Long {
            // Both ends must be non-negative, else an IllegalArgumentException names both values.
            if (start < 0) {
                throw IllegalArgumentException("start cannot be negative. [start: $start, end: $end]")
            }
            if (end < 0) {
                throw IllegalArgumentException("end cannot be negative. [start: $start, end: $end]")
            }
            // Start goes into the high 32 bits and end into the low 32. For example, (2, 5) gives
            // 0x0000000200000005.
            return (end.toLong() and 0xffffffffL) or (start.toLong() shl 32)
        }

        // Waits for an event whose changes all just went down and are unconsumed.
        @JvmStatic
        public suspend fun awaitFirstDown(scope: PointerScope): Any? {
            while (true) {
                val event = scope.awaitEvent(PointerPass.Main)
                // The loop waits until a qualifying event arrives; events whose type shares no bit
                // with 0x42 are ignored.
                if ((event.type and 0x42) != 0) {
                    val changes = event.changes as List<*>
                    var allDown = true
                    for (i in 0 until changes.size) {
                        val change = changes[i] as PointerChange
                        // A change that is consumed, was already pressed before, or is not pressed
                        // now disqualifies the whole event. Only an event where every change is a
                        // fresh press returns, and its first change is the result.
                        if (change.isConsumed() || change.previousPressed || !change.pressed) {
                            allDown = false
                            break
                        }
                    }
                    if (allDown) {
                        return changes[0]
                    }
                }
            }
        }

        @JvmStatic
        public fun argumentListOf(context: TypeContext, ref: TypeRef): ArgumentListRef {
            return context.argumentList(ref)
        }

        @JvmStatic
        public fun lowerBoundOf(context: TypeContext, ref: DescriptorRef): TypeRef {
            return context.lowerBound(ref)
        }

        @JvmStatic
        public fun capitalizeAsciiFirst(text: String): String {
            // Empty text comes back as is. Only a leading 'a' to 'z' is upper-cased ('{' follows
            // 'z'), so "abc" gives "Abc", while "1bc" and "Abc" come back unchanged.
            if (text.length == 0) {
                return text
            }
            val first = text[0]
            if ('a' <= first && first < '{') {
                return StringBuilder(text.length).append(Character.toUpperCase(first)).append(text, 1, text.length).toString()
            }
            return text
        }

        @JvmStatic
        public fun cancelWithoutCause(action: JobHandle) {
            // Passes null and false to the handle's cancel on every call.
            action.cancel(null, false)
        }

        @JvmStatic
        @Throws(Exception::class)
        public fun closeFinally(closeable: AutoCloseable?, cause: Throwable?) {
            // A null closeable is ignored. Without a pending cause, a close failure propagates.
            // With one, the close failure is attached to the cause as suppressed and not thrown,
            // so the original failure stays the one the caller rethrows.
            if (closeable != null) {
                if (cause == null) {
                    closeable.close()
                    return
                }
                try {
                    closeable.close()
                } catch (closeException: Throwable) {
                    cause.addSuppressed(closeException)
                }
            }
        }

        @JvmStatic
        public fun coerceRangeOf(value: Long, maxLength: Int): Long {
            // Start is the high int and end the low int, as packTextRange stores them. Each is
            // clamped to 0..maxLength, and the original value comes back when nothing moved. For
            // example, start 3, end 10 and maxLength 6 give the packing of (3, 6). A negative
            // maxLength makes coerceIn throw IllegalArgumentException.
            val start: Int = (value shr 32).toInt()
            val coercedStart: Int = start.coerceIn(0, maxLength)
            val end: Int = value.toInt()
            val coercedEnd: Int = end.coerceIn(0, maxLength)
            return when {
                coercedStart == start && coercedEnd == end -> value
                else -> packTextRange(start = coercedStart, end = coercedEnd)
            }
        }

        @JvmStatic
        public fun containsPoint(bounds: Bounds, x: Float, y: Float): Boolean {
            // All four edges count as inside: with left 0 and right 10, x = 10 passes.
            return x <= bounds.right && bounds.left <= x && y <= bounds.bottom && bounds.top <= y
        }

        @JvmStatic
        public fun halfSize(packedSize: Long): Long {
            // This packed value is rejected as "Size is unspecified" and throws instead of being
            // halved.
            if (packedSize == 9205357640488583168L) {
                throw IllegalStateException("Size is unspecified")
            }
            // Width is the float in the high 32 bits and height the one in the low 32. Both are
            // halved and handed to M0_2.c, so 100 by 40 gives 50 and 20.
            return M0_2.c(
                Float.fromBits((packedSize shr 32).toInt()) / 2.0f,
                Float.fromBits((packedSize and 0xffffffffL).toInt()) / 2.0f
            )
        }

        @JvmStatic
        public fun messagingPreferences(context: Context): SharedPreferences {
            // The application context is preferred when present, and mode 0 opens the preferences
            // file as private to the app.
            val applicationContext = context.applicationContext
            return (applicationContext ?: context).getSharedPreferences("com.google.firebase.messaging", 0)
        }

        @JvmStatic
        public fun resolveAnnotationType(context: TypeContext, ref: TypeParameterRef): DescriptorRef {
            return context.representativeBound(ref)
        }

        @JvmStatic
        public fun filterValueArguments(args: ArgumentsHolder): ArrayList<Any?> {
            // Only parameters whose kind is VALUE are kept, in their original order. Each
            // parameter must be a ParameterImpl, or the cast throws ClassCastException.
            val parameters = args.parameters()
            val list = ArrayList<Any?>()
            for (parameter in parameters) {
                if ((parameter as ParameterImpl).kind == ParameterKind.VALUE) {
                    list.add(parameter)
                }
            }
            return list
        }

        @JvmStatic
        public fun isFlashAvailable(characteristics: CharacteristicsCompat): Boolean {
            var available: Boolean?
            try {
                // A BufferUnderflowException from the query counts as no flash. It is logged at
                // debug level when DeviceQuirks holds a FlashUnderflowQuirk, and as an error
                // otherwise. Other exceptions are not caught here.
                available = (characteristics.impl as CharacteristicsAccess).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) as Boolean?
            } catch (e: BufferUnderflowException) {
                if (DeviceQuirks.instance.find(FlashUnderflowQuirk::class.java) != null) {
                    SharedHelpers.debug(
                        "FlashAvailability",
                        String.format(
                            "Device is known to throw an exception while checking flash availability. Flash is not available. [Manufacturer: %s, Model: %s, API Level: %d].",
                            Build.MANUFACTURER, Build.MODEL, Build.VERSION.SDK_INT
                        )
                    )
                } else {
                    SharedHelpers.error(
                        "FlashAvailability",
                        String.format(
                            "Exception thrown while checking for flash availability on device not known to throw exceptions during this check. Please file an issue at https://issuetracker.google.com/issues/new?component=618491&template=1257717 with this error message [Manufacturer: %s, Model: %s, API Level: %d].\nFlash is not available.",
                            Build.MANUFACTURER, Build.MODEL, Build.VERSION.SDK_INT
                        ),
                        e
                    )
                }
                available = false
            }

            // A missing key (null) only gets a warning. Both that case and the underflow case
            // return false.
            if (available == null) {
                SharedHelpers.warn(
                    "FlashAvailability",
                    "Characteristics did not contain key FLASH_INFO_AVAILABLE. Flash is not available."
                )
            }
            return available ?: false
        }

        @JvmStatic
        public fun isStubType(context: TypeContext, ref: TypeRef?): Boolean {
            return context.isStubType(ref)
        }

        @JvmStatic
        public fun isMarkedNullable(context: TypeContext, ref: TypeRef): Boolean {
            return context.isMarkedNullable(ref)
        }

        @JvmStatic
        public fun isAsciiUpperAt(index: Int, s: String): Boolean {
            // An index outside s throws StringIndexOutOfBoundsException. The result is true only
            // for 'A' to 'Z', since '[' follows 'Z'.
            val ch = s[index]
            return 'A' <= ch && ch < '['
        }

        @JvmStatic
        public fun upperBoundOf(context: TypeContext, ref: DescriptorRef): TypeRef {
            return context.upperBound(ref)
        }

        @JvmStatic
        public fun getVarianceOf(context: TypeContext, ref: ConstructorRef): Int {
            // Returns the context's parameterCount for the constructor reference.
            return context.parameterCount(ref)
        }

        // Reads a count followed by that many big-endian ints.
        @JvmStatic
        @Throws(IOException::class)
        public fun readIntArrayFromStream(stream: InputStream): BinaryVersion {
            // The count is read as a big-endian int, followed by that many ints. A count of 0 or
            // less gives an empty array, and a stream that ends early makes DataInputStream throw
            // EOFException, an IOException. For example, bytes for 3, 1, 4, 0 give
            // BinaryVersion(1, 4, 0).
            val dataStream = DataInputStream(stream)
            val range = 1..dataStream.readInt()
            val values = range.map { dataStream.readInt() }
            return BinaryVersion(*values.toIntArray())
        }
    }
}
