package app.assistant2;

/**
 * The outcome of a firmware compile; FirmwareData is the compiled image.
 */
public abstract class CompileResult {
}
