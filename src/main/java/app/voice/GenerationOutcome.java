package app.voice;

/**
 * What one app generation, change or build gives: a GeneratedApp on success or a GenerationError.
 */
public abstract class GenerationOutcome {
}
