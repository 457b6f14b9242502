// App code moved unchanged out of AssistantUtils.kt: nothing in the tree calls it, and it needs classes found
// nowhere in the tree (session.SessionHandle, dialogs.InfoCardBody/LanguageSheetBody/LanguageLoadEffect,
// screens.ScreenRestarter/SheetRestarter, reply.*, lang.AppLanguage). Kept out of the build.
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

/**
 * Static helpers for an assistant screen: two UI functions built on a restartable composer, and a
 * reply builder that turns a parsed command into spoken or failed text. infoCard and languageSheet
 * follow the same pattern. Each opens a restart group, skips when its change bits say the inputs
 * are unchanged and the composer allows skipping, and otherwise emits content. Each then registers
 * a restarter that holds its arguments. languageSheet keeps an item list and a loading flag in
 * remembered mutable values, which its load effect and sheet body both receive.
 * buildAssistantReply does not use the composer: it branches on the command kind's ordinal and
 * picks wording through the language object.
 */
public class AssistantUtils {
    public companion object {

        @Volatile
        @JvmField
        public var scope: SessionHandle? = null

        /**
         * Second handle with the same visibility rules as scope; the code here neither reads nor
         * writes it.
         */
        @Volatile
        @JvmField
        public var secondaryScope: SessionHandle? = null

        /**
         * Shows a full-width card whose body receives all three texts; any of them may be null and
         * is passed through as is.
         */
        @JvmStatic
        public fun infoCard(primaryText: String?, secondaryText: String?, tertiaryText: String?, composer: Composer, changed: Int) {
            composer.startRestartGroup(-372820849)
            // Each text adds its own change bit: 4 if changed, 2 if not for the first, 32/16 for
            // the second, 256/128 for the third, ORed with the caller's bits. Masking with 0x93
            // keeps one bit per slot plus bit 0. If all three are unchanged, 2|16|128 = 146 passes
            // the test. If only primaryText changed, 4|16|128 masks to 144, so the card is emitted
            // again.
            if ((((if (composer.changed(primaryText)) 4 else 2) or changed or
                    (if (composer.changed(secondaryText)) 32 else 16) or
                    (if (composer.changed(tertiaryText)) 256 else 128)) and 0x93) == 146 && composer.isSkipping()
            ) {
                // The skip is taken only when both the bit test holds and the composer reports it
                // is skipping; otherwise the card is emitted below.
                composer.skipToGroupEnd()
            } else {
                // Card colors use the surface tone of the palette consumed from the composition
                // local, so a palette change shows up in the card.
                Cards.card(
                    c_2.d(EmptyModifier.instance, 1.0f), null,
                    Cards.cardColors((composer.consume(PaletteLocals.localPalette) as ColorPalette).surfaceTone, composer),
                    null, null,
                    ComposableLambdas.rememberLambda(1093980673, InfoCardBody(tertiaryText, primaryText, secondaryText), composer),
                    composer, 196614, 26
                )
            }
            // A null restart scope means there is nothing to hook a restarter to, so registration
            // is skipped.
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                // The restarter stores the caller's original change bits and the three texts, so
                // the card can be re-run with the same inputs.
                restartScope.updateBlock = ScreenRestarter(changed, 9, primaryText, secondaryText, tertiaryText)
            }
        }

        /**
         * Shows a modal sheet for the given language; onDismiss goes straight to the sheet, and
         * the list contents are filled in by a load effect.
         */
        @JvmStatic
        public fun languageSheet(language: AppLanguage, onDismiss: () -> Unit, composer: Composer, changed: Int) {
            composer.startRestartGroup(538200481)
            // Only the language is compared here, by its ordinal. The bits for onDismiss come
            // solely from the caller's changed value.
            val dirty = changed or (if (composer.changedInt(language.ordinal)) 4 else 2)
            // 0x13 keeps bit 0 plus the low check bits of both slots. An unchanged language (2)
            // plus the caller's 16 for onDismiss gives 18, which allows skipping.
            if ((dirty and 0x13) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // The sheet state is created before the remembered values are read, and this order
                // is the same on every pass.
                val sheetState = BottomSheets.rememberState(composer, 6, 2)
                // A stored value equal to the EMPTY sentinel means nothing has been remembered
                // yet. A fresh value is then created and stored, so later passes reuse the same
                // holder.
                var itemsHolder = composer.rememberedValue()
                val empty = ComposerSentinels.EMPTY
                val policy = EqualityPolicy.structural
                if (itemsHolder === empty) {
                    itemsHolder = RuntimeHelpers.mutableValueOf(emptyList<Any>(), policy)
                    composer.updateRememberedValue(itemsHolder)
                }
                @Suppress("UNCHECKED_CAST")
                val items = itemsHolder as MutableValue<List<Any>>
                // The loading flag starts true, so the sheet body sees a loading state until the
                // effect changes it.
                var loadingHolder = composer.rememberedValue()
                if (loadingHolder === empty) {
                    loadingHolder = RuntimeHelpers.mutableValueOf(true, policy)
                    composer.updateRememberedValue(loadingHolder)
                }
                @Suppress("UNCHECKED_CAST")
                val loading = loadingHolder as MutableValue<Boolean>
                // Slot bits equal to 4 mean the language was reported as changed on this pass.
                // That forces a new load effect even though one is already stored.
                val languageChanged = (dirty and 0xe) == 4
                var effect = composer.rememberedValue()
                // On first composition, or after a language change, a new effect is created that
                // holds the language and both holders, replacing the old one.
                if (languageChanged || effect === empty) {
                    effect = LanguageLoadEffect(language, items, loading, null)
                    composer.updateRememberedValue(effect)
                }
                // The key passed is Unit, while the effect object itself is rebuilt on language
                // change.
                RuntimeHelpers.launchedEffect(Unit, effect as LanguageLoadEffect, composer)
                // The body lambda gets the same loading and items holders as the effect, so values
                // the effect writes reach the sheet content.
                BottomSheets.modalSheet(
                    onDismiss, null, sheetState, 0.0f, null, 0L, 0L, 0.0f, 0L, null, null, null,
                    ComposableLambdas.rememberLambda(-1725894876, LanguageSheetBody(1, language, loading, items), composer),
                    composer, 6, 4090
                )
            }
            // The restarter stores the language, dismiss callback and original change bits for
            // re-running the sheet.
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateBlock = SheetRestarter(language, onDismiss, changed, 10)
            }
        }

        /**
         * The result depends only on the command kind and the current clock or battery state; no
         * reply for one kind is cached for another.
         */
        @JvmStatic
        public fun buildAssistantReply(context: Context, intent: ParsedCommand, strings: AppLanguage): AssistantReply {
            // Branching uses the enum's ordinal, so reordering the kind's constants would change
            // which reply each command gets.
            val ordinal = intent.kind.ordinal
            val locale = strings.locale
            return when (ordinal) {
                0 -> {
                    // Style 3 is DateFormat.SHORT, giving a compact, locale-formatted time of the
                    // current moment.
                    val time = DateFormat.getTimeInstance(3, locale).format(Date())
                    SpokenReply(
                        strings.pick(
                            "\u0627\u0644\u0633\u0627\u0639\u0629 \u0627\u0644\u0622\u0646 $time.",
                            "It's $time."
                        )
                    )
                }
                1 -> {
                    // The pattern gives the full weekday name, day number, full month name and
                    // four-digit year, named in the language's locale.
                    val date = SimpleDateFormat("EEEE d MMMM yyyy", locale).format(Date())
                    SpokenReply(strings.pick("\u0627\u0644\u064a\u0648\u0645 $date.", "Today is $date."))
                }
                2 -> {
                    // "batterymanager" is the platform's battery service name. The safe cast
                    // yields null if the service is missing or of another type, which leads to the
                    // failure reply.
                    val systemService = context.getSystemService("batterymanager")
                    val manager: BatteryManager? = systemService as? BatteryManager
                    if (manager == null) {
                        FailedReply(
                            strings.pick(
                                "\u0644\u0627 \u0623\u0633\u062a\u0637\u064a\u0639 \u0642\u0631\u0627\u0621\u0629 \u062d\u0627\u0644\u0629 \u0627\u0644\u0628\u0637\u0627\u0631\u064a\u0629.",
                                "I can't read the battery status."
                            )
                        )
                    } else {
                        // Property 4 is BatteryManager.BATTERY_PROPERTY_CAPACITY, the remaining
                        // charge as a percentage, which the reply reads out as is.
                        val level = manager.getIntProperty(4)
                        // The charging state only chooses between two wordings; the level shown is
                        // the same in both.
                        val text = if (manager.isCharging) {
                            strings.pick(
                                "\u0627\u0644\u0628\u0637\u0627\u0631\u064a\u0629 \u0639\u0646\u062f $level \u0628\u0627\u0644\u0645\u0626\u0629 \u0648\u0647\u064a \u0642\u064a\u062f \u0627\u0644\u0634\u062d\u0646.",
                                "Battery is at $level percent and charging."
                            )
                        } else {
                            strings.pick(
                                "\u0627\u0644\u0628\u0637\u0627\u0631\u064a\u0629 \u0639\u0646\u062f $level \u0628\u0627\u0644\u0645\u0626\u0629.",
                                "Battery is at $level percent."
                            )
                        }
                        SpokenReply(text)
                    }
                }
                // A fixed list of supported actions, with no device state read.
                3 -> {
                    SpokenReply(
                        strings.pick(
                            "\u064a\u0645\u0643\u0646\u0646\u064a: \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u062c\u0647\u0629 \u0627\u062a\u0635\u0627\u0644\u060c \u0625\u0631\u0633\u0627\u0644 \u0631\u0633\u0627\u0644\u0629\u060c \u0636\u0628\u0637 \u0645\u0646\u0628\u0647\u060c \u0627\u0644\u0628\u062d\u062b \u0641\u064a \u0627\u0644\u0648\u064a\u0628\u060c \u0641\u062a\u062d \u0627\u0644\u062a\u0637\u0628\u064a\u0642\u0627\u062a \u0648\u0627\u0644\u0625\u0639\u062f\u0627\u062f\u0627\u062a\u060c \u062a\u0634\u063a\u064a\u0644 \u0648\u0625\u0637\u0641\u0627\u0621 \u0627\u0644\u0648\u0627\u064a \u0641\u0627\u064a \u0648\u0627\u0644\u0628\u0644\u0648\u062a\u0648\u062b\u060c \u0648\u0627\u0644\u062a\u062d\u0643\u0645 \u0628\u0627\u0644\u0634\u0627\u0634\u0629 \u0645\u062b\u0644 \u0631\u062c\u0648\u0639 \u0648\u0627\u0644\u0631\u0626\u064a\u0633\u064a\u0629 \u0648\u0627\u0644\u0625\u0634\u0639\u0627\u0631\u0627\u062a \u0648\u0627\u0644\u062a\u0645\u0631\u064a\u0631. \u0648\u064a\u0645\u0643\u0646\u0643 \u0623\u064a\u0636\u0627\u064b \u0623\u0646 \u062a\u0633\u0623\u0644\u0646\u064a \u0623\u064a \u0633\u0624\u0627\u0644 \u0648\u0633\u0623\u062c\u064a\u0628\u0643.",
                            "I can: call a contact, send a message, set an alarm, search the web, open apps and settings, switch Wi-Fi and Bluetooth on or off, and control the screen: back, home, notifications, scrolling. You can also ask me anything and I'll answer."
                        )
                    )
                }
                4 -> {
                    SpokenReply(
                        strings.pick(
                            "\u0623\u0647\u0644\u0627\u064b \u0628\u0643! \u0643\u064a\u0641 \u0623\u0633\u0627\u0639\u062f\u0643\u061f",
                            "Hello! How can I help?"
                        )
                    )
                }
                5 -> {
                    SpokenReply(
                        strings.pick(
                            "\u0639\u0641\u0648\u0627\u064b! \u0623\u0646\u0627 \u0641\u064a \u0627\u0644\u062e\u062f\u0645\u0629.",
                            "You're welcome!"
                        )
                    )
                }
                else -> {
                    // Reached only if the kind has more than six constants; any ordinal from 0 to
                    // 5 returns a reply.
                    throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
