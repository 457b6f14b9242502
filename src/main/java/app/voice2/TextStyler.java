/*
 * Produces styled text for a fixed language and palette through SyntaxHighlighter.highlight. It
 * keeps the last input string and its styled output, so repeated calls with the same string reuse
 * the earlier work.
 */
package app.voice2;

public final class TextStyler implements s1.F_2 {
    /**
     * Forms a one-entry cache together with cachedStyled. Both start null, so the first call
     * always highlights.
     */
    public String cachedText;
    public m1.f_2 cachedStyled;
    public final String language;
    public final Palette palette;

    public TextStyler(String language, Palette palette) {
        r5.j_2.e("palette", palette);
        this.language = language;
        this.palette = palette;
    }

    @Override
    public final s1.D_2 a(m1.f_2 text) {
        r5.j_2.e("text", text);
        m1.f_2 styled = this.cachedStyled;
        String raw = text.a;
        // Re-highlight only when the text changed.
        if (styled == null || !r5.j_2.a(raw, this.cachedText)) {
            LanguageRules languageRules = SyntaxHighlighter.kotlinRules;
            styled = SyntaxHighlighter.highlight(raw, this.language, this.palette);
            this.cachedText = raw;
            this.cachedStyled = styled;
        }
        return new s1.D_2(styled, s1.p_2.a);
    }
}
