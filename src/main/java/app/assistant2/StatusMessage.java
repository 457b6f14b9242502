package app.assistant2;

public final class StatusMessage extends AiResult {
    public final String text;
    public StatusMessage(String str, String str2) {
        this.text = str;
    }
}
