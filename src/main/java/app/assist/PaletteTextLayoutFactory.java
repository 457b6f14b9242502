package app.assist;

import i1.f_2;
import o1.D_2;
import o1.F_2;
import o1.p_2;

/**
 * A {@link F_2} that highlights text with the given palette, caching the result
 * for the last text seen so an unchanged string isn't highlighted again.
 */
public final class PaletteTextLayoutFactory implements F_2 {
    public final String fontFamily;
    public final SyntaxRules palette;
    public String lastText;
    public f_2 lastLayout;

    public PaletteTextLayoutFactory(String fontFamily, SyntaxRules palette) {
        m5.j_2.e("palette", palette);
        this.fontFamily = fontFamily;
        this.palette = palette;
    }

    @Override
    public final D_2 c(f_2 text) {
        m5.j_2.e("text", text);
        f_2 cached = lastLayout;
        String t = text.a;
        if (cached == null || !m5.j_2.a(t, lastText)) {
            // Highlight again only when the text has changed.
            LanguageRules rules = SyntaxHighlighter.kotlinRules;
            cached = SyntaxHighlighter.highlight(t, this.fontFamily, this.palette);
            lastText = t;
            lastLayout = cached;
        }
        return new D_2(cached, p_2.a);
    }
}
