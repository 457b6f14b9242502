/*
 * Wraps one message string as an ApiResult variant.
 */
package app.voice;

/** A user-facing message. */
public final class MessageResult extends ApiResult {
	public final String message;

	public MessageResult(String message) {
		this.message = message;
	}
}
