package app.assistant;

import java.util.List;

public final class SuccessResult extends AiResult {
    public final String text;
    public final List code;
    public final String display;

    /**
     * Argument order is text, display, code, unlike the field order; display alone may be null.
     */
    public SuccessResult(String text, String display, List code) {
        super();
        m5.j_2.e("text", text);
        m5.j_2.e("code", code);
        this.text = text;
        this.code = code;
        this.display = display;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessResult)) {
            return false;
        }
        SuccessResult successResult = (SuccessResult) obj;
        return m5.j_2.a(this.text, successResult.text) && m5.j_2.a(this.code, successResult.code) && m5.j_2.a(this.display, successResult.display);
    }

    public final int hashCode() {
        // Folds code, text and display with factor 31, matching the three fields equals compares;
        // a null display adds 0.
        int hash = (this.code.hashCode() + (this.text.hashCode() * 31)) * 31;
        String str = this.display;
        return hash + (str == null ? 0 : str.hashCode());
    }

    public final String toString() {
        return S.l0_2.k(new StringBuilder("Success(text=").append(this.text).append(", code=").append(this.code).append(", display="), this.display, ")");
    }

}
