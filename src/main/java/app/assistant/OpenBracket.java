package app.assistant;

/**
 * A bracket the syntax check (CodeTools.findSyntaxIssues) saw open: the bracket, the line it opened on and, for the
 * "{" of a template expression inside a string, that string's quote (the string resumes when it closes).
 */
public final class OpenBracket {
    public final char symbol;
    public final int line;
    public final String quote;

    public OpenBracket(char symbol, int line, String quote) {
        this.symbol = symbol;
        this.line = line;
        this.quote = quote;
    }
}
