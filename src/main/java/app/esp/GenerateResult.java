package app.esp;

import app.voice.GenerationError;

/**
 * The value one generation step made (the file map, or one page's HTML), or the error when it made none. kind
 * tells the steps apart; the generation steps all use 4.
 */
public final class GenerateResult {
    public final Object value;
    public final int kind;
    public final GenerationError error;

    public GenerateResult(Object value, int kind, GenerationError error) {
        this.value = value;
        this.kind = kind;
        this.error = error;
    }
}
