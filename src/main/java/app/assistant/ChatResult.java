package app.assistant;

/**
 * Результат запроса.
 */
public abstract class ChatResult {
}
