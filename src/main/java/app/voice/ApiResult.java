package app.voice;

/**
 * Result of an ESP32 code request: a MessageResult with the generated code or a CodedResult with the error code.
 */
public abstract class ApiResult {
}
