/*
 * Checked exception that carries only a message string, with no cause.
 */
package app.assistant2;

public final class AssistantException extends Exception {
    public AssistantException(String message) {
        super(message);
    }
}
