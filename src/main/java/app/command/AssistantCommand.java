package app.command;

/**
 * A command understood from the user's words (app.assistant4: LaunchApp, Call, Sms, Hardware, ...).
 */
public abstract class AssistantCommand {
}
