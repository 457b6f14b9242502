/*
 * Plain holder pairing a character with an int offset and a string, without behaviour.
 */
package app.assistant;

public final class CharToken {
    public final char symbol;
    public final int offset;
    public final String text;

    public CharToken(char symbol, int offset, String text) {
        this.symbol = symbol;
        this.offset = offset;
        this.text = text;
    }
}
