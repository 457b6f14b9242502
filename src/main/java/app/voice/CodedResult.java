package app.voice;

/** A rejection identified by a stable {@code code}. */
public final class CodedResult extends ApiResult {
	/**
	 * Matched with equals. For example, PAYMENT_REQUIRED makes SubmitRequestJob retry once.
	 */
	public final String code;

	public CodedResult(String code, String message) {
		this.code = code;
	}
}
