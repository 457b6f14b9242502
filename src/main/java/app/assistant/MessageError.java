package app.assistant;

/**
 * A LicenseManager2 outcome that carries an error message.
 */
public final class MessageError extends LicenseManager2 {

    public final String message;

    public MessageError(String str) {
        m5.j_2.e("message", str);
        this.message = str;
    }
}
