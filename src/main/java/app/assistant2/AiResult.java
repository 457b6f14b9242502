package app.assistant2;

/**
 * Result of an ESP32 code request to the server ({@link AssistantApi#requestAi}): an
 * {@link InfoMessage} carrying the generated code, or a {@link StatusMessage} carrying an error code.
 */
public abstract class AiResult {
}
