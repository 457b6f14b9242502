package app.assistant;

/** Kind of a failed AI request, chosen from the HTTP status or the failure. */
public enum AiErrorType {
    /** No licence key or device id to send. */
    NOT_CONFIGURED,
    /** HTTP 401 or 403. */
    BAD_KEY,
    /** HTTP 429. */
    RATE_LIMIT,
    /** The request did not reach the server or its answer was lost. */
    NETWORK,
    /** The server answered with no text. */
    EMPTY,
    OTHER,
    /** HTTP 402. */
    INSUFFICIENT_CREDITS
}
