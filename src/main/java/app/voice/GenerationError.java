/*
 * Failed GenerationOutcome holding a code such as AI_BAD_REPLY or HTTP_503, plus details.
 */
package app.voice;

public final class GenerationError
extends GenerationOutcome {
    public final String code;
    public final String details;

    public GenerationError(String code, String message, String details) {
        super();
        this.code = code;
        this.details = details;
    }
}
