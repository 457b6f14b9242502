package app.assistant2;

public final class InfoMessage extends AiResult {
    public final String text;
    public InfoMessage(String str) {
        this.text = str;
    }
}
