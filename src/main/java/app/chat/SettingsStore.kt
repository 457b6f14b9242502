/*
 * Maps each device command to the code that carries it out, and turns what goes wrong into a
 * Failure in the caller's language. The view model must set context before the first perform call.
 * perform then tests the command's type against the branches in order, runs the first match and
 * returns its LaunchResult. Handlers that start an activity can throw, and the catch clauses below
 * translate those exceptions. As a result, apart from a missing context and cancellation, every
 * outcome reaches the caller as a result rather than an exception.
 */
package app.chat

import android.content.ActivityNotFoundException
import android.content.Context
import app.assistant4.Alarm
import app.assistant4.Call
import app.assistant4.Failure
import app.assistant4.Info
import app.assistant4.OpenSettings
import app.assistant4.Sms
import app.assistant4.Hardware
import app.assistant4.Idle
import app.assistant4.LaunchApp
import app.assistant4.LaunchResult
import app.assistant4.Memory
import app.assistant4.Reminder
import app.assistant4.RunRoutine
import app.assistant4.Security
import app.assistant4.SetName
import app.assistant4.TypeText
import app.assistant4.Unknown
import app.assistant4.WebSearch
import app.assistant.ui.searchWeb
import app.command.AssistantCommand
import app.contacts.AppLauncher
import app.device.applyVolumeAction
import app.util2.SupportUtils
import java.util.concurrent.CancellationException

/**
 * Carries out a device command for the view model (the A copy of the executor is not in the tree;
 * the B copy is app.capture.CommandRunner, whose order and replies this follows). Calls, messages, alarms,
 * settings pages and info questions go to their handlers in CommandActions.kt, app launches to [AppLauncher],
 * torch and volume to applyVolumeAction, reminders to SupportUtils.scheduleReminder, web searches to
 * searchWeb; commands the main screen handles itself are refused with the B copy's replies.
 */
class SettingsStore {

    /** Set once by the view model (the application context). */
    @JvmField
    var context: Context? = null

    fun perform(command: AssistantCommand, language: Language): LaunchResult {
        // A missing context is thrown before the try, so it reaches the caller as an exception
        // instead of as the general Failure reply.
        val context = context ?: throw IllegalStateException("SettingsStore has no context")
        return try {
            // Branches are tested top to bottom and the first true one wins, so a command that is
            // an instance of more than one listed type is handled by the earlier branch.
            when {
                // The handlers return their own results, which may already be a Failure or a
                // NeedsPermission (for example placeCall without the contacts permission); perform
                // passes them back unchanged.
                command is Call -> placeCall(context, command, language)
                command is Sms -> sendMessage(context, command, language)
                command is Alarm -> setAlarm(context, command, language)
                command is WebSearch -> searchWeb(context, command, language)
                command is OpenSettings -> openSettings(context, command, language)
                command is Info -> answerInfo(context, command, language)
                command is LaunchApp -> AppLauncher.launchApp(context, command, language)
                command is Hardware -> applyVolumeAction(context, command, language)
                command is Reminder -> SupportUtils.scheduleReminder(context, command, language)
                // Security, SetName and Memory commands are not carried out here; each is answered
                // with a Failure that points to the main screen.
                command is Security -> Failure(
                    language.pick(
                        "\u0623\u0645\u0631 \u0627\u0644\u062d\u0645\u0627\u064a\u0629 \u064a\u064f\u0646\u0641\u064e\u0651\u0630 \u0645\u0646 \u0627\u0644\u0634\u0627\u0634\u0629 \u0627\u0644\u0631\u0626\u064a\u0633\u064a\u0629.",
                        "Protection commands are handled by the main screen."
                    )
                )
                command is SetName -> Failure(
                    language.pick(
                        "\u062d\u0641\u0638 \u0627\u0644\u0627\u0633\u0645 \u064a\u064f\u0646\u0641\u064e\u0651\u0630 \u0645\u0646 \u0627\u0644\u0634\u0627\u0634\u0629 \u0627\u0644\u0631\u0626\u064a\u0633\u064a\u0629.",
                        "Saving the name is handled by the main screen."
                    )
                )
                command is Memory -> Failure(
                    language.pick(
                        "\u0623\u0648\u0627\u0645\u0631 \u0627\u0644\u0630\u0627\u0643\u0631\u0629 \u062a\u064f\u0646\u0641\u064e\u0651\u0630 \u0645\u0646 \u0627\u0644\u0634\u0627\u0634\u0629 \u0627\u0644\u0631\u0626\u064a\u0633\u064a\u0629.",
                        "Memory commands are handled by the main screen."
                    )
                )
                // The B copy returns this one text for every language.
                command is TypeText || command is Idle || command is RunRoutine -> Failure(
                    "\u064a\u062a\u0645 \u062a\u0646\u0641\u064a\u0630 \u0647\u0630\u0627 \u0627\u0644\u0623\u0645\u0631 \u0645\u0646 \u0627\u0644\u0634\u0627\u0634\u0629 \u0627\u0644\u0631\u0626\u064a\u0633\u064a\u0629."
                )
                // Unknown is matched by equality with its INSTANCE object rather than by a type
                // test.
                command == Unknown.INSTANCE -> Failure(
                    language.pick(
                        "\u0644\u0645 \u0623\u0641\u0647\u0645 \u0627\u0644\u0623\u0645\u0631. \u0642\u0644 \u00ab\u0645\u0633\u0627\u0639\u062f\u0629\u00bb \u0644\u0645\u0639\u0631\u0641\u0629 \u0645\u0627 \u064a\u0645\u0643\u0646\u0646\u064a \u0641\u0639\u0644\u0647.",
                        "I didn't understand that. Say \"help\" to see what I can do."
                    )
                )
                // The B copy throws here (errors.IllegalState); the catch below answers with its general reply.
                else -> throw IllegalStateException(command.toString())
            }
        } catch (e: CancellationException) {
            // On the JVM a coroutine's cancellation exception is this class, and it extends
            // IllegalStateException. Without this rethrow the final catch would turn a cancelled
            // job into the "Something went wrong" reply, and the cancellation would not propagate.
            throw e
        } catch (e: ActivityNotFoundException) {
            // Raised by startActivity when no activity matches the intent, for example the
            // set-alarm intent on a device with no app that accepts it.
            Failure(
                language.pick(
                    "\u0644\u0627 \u064a\u0648\u062c\u062f \u062a\u0637\u0628\u064a\u0642 \u0639\u0644\u0649 \u0627\u0644\u062c\u0647\u0627\u0632 \u064a\u0633\u062a\u0637\u064a\u0639 \u062a\u0646\u0641\u064a\u0630 \u0647\u0630\u0627 \u0627\u0644\u0623\u0645\u0631.",
                    "No app on this device can handle that."
                )
            )
        } catch (e: SecurityException) {
            // Covers an action the handler started without holding the permission it needs,
            // answered with the permission reply instead of the general one.
            Failure(
                language.pick(
                    "\u0644\u064a\u0633 \u0644\u062f\u064a \u0627\u0644\u0635\u0644\u0627\u062d\u064a\u0629 \u0644\u062a\u0646\u0641\u064a\u0630 \u0647\u0630\u0627 \u0627\u0644\u0623\u0645\u0631.",
                    "I don't have permission to do that."
                )
            )
        } catch (e: Exception) {
            // This clause catches anything the earlier clauses did not, so the order of the
            // clauses matters: if it were moved above them, it would hide their more specific
            // replies.
            Failure(
                language.pick(
                    "\u062d\u062f\u062b \u062e\u0637\u0623 \u0623\u062b\u0646\u0627\u0621 \u062a\u0646\u0641\u064a\u0630 \u0627\u0644\u0623\u0645\u0631.",
                    "Something went wrong while running that command."
                )
            )
        }
    }
}
