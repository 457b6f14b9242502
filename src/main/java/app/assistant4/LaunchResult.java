package app.assistant4;

/**
 * Outcome of carrying out a command: {@link Success}, {@link Failure} or {@link NeedsPermission},
 * each with the message to show or speak.
 */
public abstract class LaunchResult {
}
