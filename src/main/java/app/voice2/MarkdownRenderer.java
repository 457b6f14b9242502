/*
 * Turns a markdown string into a list of block objects (headings, dividers, tables, quotes, list
 * items, fenced code and paragraphs) and draws them one after another. Markdown parses the text in
 * a single pass and caches the block list until the text changes, builds one MarkdownStyle from
 * the two colors, and calls renderBlock for each block. renderBlock picks a drawing path by block
 * type: renderText for headings and paragraphs, renderCodeBlock, renderTable, or a divider.
 * renderText builds styled text with appendInlineSpans, which calls itself for link labels and
 * emphasis content and uses findDelimiterEnd to find closing markers. Each composable packs
 * per-argument change flags into an int and passes the relevant bits on to the functions it calls.
 */
package app.voice2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.bridge.ProgressSink;
import app.bridge.RecomposeLambda;
import p0.a3_2;
import p0.i3_2;
import p0.j3_2;

/**
 * Holds only static members: the line patterns used by the parser and the composable and helper
 * functions.
 */
public abstract class MarkdownRenderer {
    /**
     * Group 1 is the run of one to six '#' signs, and its length becomes the heading level; group
     * 2 is the text. For example, "## Setup" gives level 2 and the text "Setup".
     */
    public static final L6.j_2 headingPattern = new L6.j_2("^(#{1,6})\\s+(.+)$");

    /**
     * The backreference \1 makes every mark the same character as the first. Three or more marks
     * are needed, and whitespace is allowed between them, so "- - -" and "***" match but "-*-"
     * does not.
     */
    public static final L6.j_2 horizontalRulePattern = new L6.j_2("^([-*_])(\\s*\\1){2,}$");

    /**
     * Group 1 is the leading indent, group 2 the marker (one of -, *, + or a one- to three-digit
     * number followed by '.' or ')'), and group 3 the item text. For example, "  12) item" gives
     * the indent "  ", the marker "12)" and the text "item".
     */
    public static final L6.j_2 listItemPattern = new L6.j_2("^(\\s*)([-*+]|\\d{1,3}[.)])\\s+(.*)$");

    /**
     * Each cell needs at least two dashes, with an optional colon at either end, and the outer
     * pipes are optional. "|:--|--:|" matches, but a single "-" in a cell does not.
     */
    public static final L6.j_2 tableDelimiterPattern = new L6.j_2("^\\|?\\s*:?-{2,}:?\\s*(\\|\\s*:?-{2,}:?\\s*)*\\|?$");

    /**
     * Matches <br>, <br/> and <BR />, ignoring case; renderText replaces each match with a
     * newline.
     */
    public static final L6.j_2 lineBreakPattern = new L6.j_2("(?i)<br\\s*/?>");

    /**
     * Composable entry point. The block list is remembered and keyed on the markdown text, and the
     * style is remembered and keyed on the two colors, so a color change does not re-parse the
     * text. changed carries the caller's flags, including the modifier slot, for which no
     * comparison is made here.
     */
    public static final void Markdown(String markdown, E0.q_2 modifier, long color, long linkColor, s0.o_2 composer, int changed) {
        composer.W(296996028);
        // Each argument has its own bit slot. markdown writes 4 when composer.f reports a change
        // and 2 otherwise, color writes 256 or 128, and linkColor writes 2048 or 1024.
        int dirty = changed | (composer.f(markdown) ? 4 : 2) | (composer.e(color) ? 256 : 128) | (composer.e(linkColor) ? 2048 : 1024);
        // 0x493 masks bit 0 plus the low bit of each of the four slots, and 1170 is 2 + 16 + 128 +
        // 1024, the "no change" value in every slot. Only when all four match and composer.B()
        // agrees is the body skipped.
        if ((dirty & 0x493) == 1170 && composer.B()) {
            composer.P();
        }
        else {
            composer.R();
            if ((changed & 1) != 0 && !composer.z()) {
                composer.P();
            }
            composer.q();
            // True when the markdown slot holds 4, whether that came from the comparison above or
            // from the caller's changed.
            boolean markdownChanged = (dirty & 0xe) == 4;
            Object markdownRemembered = composer.K();
            s0.O_2 empty = s0.l_2.a;
            // The list is rebuilt only when the text changed or nothing is remembered yet (the
            // s0.l_2.a sentinel). Otherwise the earlier parse is reused as is.
            if (markdownChanged || markdownRemembered == empty) {
                // Parse the text into blocks once per distinct markdown input
                List split = L6.l_2.N0(L6.s_2.j0(L6.s_2.i0(markdown, "\r\n", "\n", false), '\r', '\n'), new char[]{'\n'});
                ArrayList blocks = new ArrayList();
                ArrayList paragraphLines = new ArrayList();
                // index is advanced by every branch itself, because the code, table and quote
                // branches consume several lines at once.
                int index = 0;
                // Set only after a list item has been added. It enables the rule below that
                // attaches an indented line to that item.
                boolean afterListItem = false;
                while (index < split.size()) {
                    String rawLine = (String) split.get(index);
                    // rawLine is kept alongside line because the list pattern reads its indent
                    // group and the continuation check looks at its first character.
                    String line = L6.l_2.V0(rawLine).toString();
                    if (L6.s_2.l0(line, "```", false)) {
                        MarkdownRenderer.flushParagraph(paragraphLines, blocks);
                        // Lowercased with Locale.ROOT, so the tag does not depend on the device
                        // locale.
                        String language = L6.l_2.R0(L6.l_2.V0(L6.l_2.I0(line, "```")).toString(), ' ').toLowerCase(Locale.ROOT);
                        ArrayList codeLines = new ArrayList();
                        // Skips the opening fence line. Lines up to the closing fence are then
                        // stored as they are, taken from split and not from the processed line.
                        index++;
                        while (index < split.size() && !L6.s_2.l0(L6.l_2.V0((String) split.get(index)).toString(), "```", false)) {
                            codeLines.add(split.get(index));
                            index++;
                        }
                        blocks.add(new CodeBlock(language, d5.n_2.u0(codeLines, "\n", null, null, null, 62)));
                        // Steps over the closing fence. If the fence was never closed, all
                        // remaining lines were taken and this step simply ends the loop.
                        index++;
                        afterListItem = false;
                    }
                    else if (line.length() != 0) {
                        L6.h_2 heading = MarkdownRenderer.headingPattern.d(line);
                        if (heading != null) {
                            MarkdownRenderer.flushParagraph(paragraphLines, blocks);
                            blocks.add(new HeadingBlock(((String) ((L6.f_2) heading.a()).get(1)).length(), L6.l_2.V0((String) ((L6.f_2) heading.a()).get(2)).toString()));
                            index++;
                            afterListItem = false;
                        }
                        else if (MarkdownRenderer.horizontalRulePattern.e(line)) {
                            MarkdownRenderer.flushParagraph(paragraphLines, blocks);
                            blocks.add(DividerBlock.Instance);
                            index++;
                            afterListItem = false;
                        }
                        else if (L6.l_2.q0(rawLine, '|') && index + 1 < split.size() && L6.l_2.q0((CharSequence) split.get(index + 1), '|') && MarkdownRenderer.tableDelimiterPattern.e(L6.l_2.V0((String) split.get(index + 1)).toString())) {
                            MarkdownRenderer.flushParagraph(paragraphLines, blocks);
                            ArrayList headers = MarkdownRenderer.splitTableRow(rawLine);
                            ArrayList delimiterCells = MarkdownRenderer.splitTableRow((String) split.get(index + 1));
                            // The header row fixes the column count. Delimiter and body rows with
                            // fewer cells are padded with "", and extra cells are dropped.
                            int columnCount = headers.size();
                            ArrayList alignments = new ArrayList(columnCount);
                            for (int column = 0; column < columnCount; column++) {
                                String delimiterCell = (String) d5.n_2.r0(column, delimiterCells);
                                if (delimiterCell == null) {
                                    delimiterCell = "";
                                }
                                String delimiter = L6.l_2.V0(delimiterCell).toString();
                                // ":--:" centers, "--:" aligns to the end, anything else to the start
                                int direction = L6.s_2.l0(delimiter, ":", false) && L6.s_2.d0(delimiter, ":", false) ? 3 : L6.s_2.d0(delimiter, ":", false) ? 6 : 5;
                                alignments.add(new x1.i_2(direction));
                            }
                            ArrayList rows = new ArrayList();
                            // Skips the header and delimiter lines.
                            index += 2;
                            // Body rows continue until a line fails either check. index then
                            // points at that line, so the outer loop parses it again instead of
                            // losing it.
                            while (index < split.size() && !L6.l_2.A0((CharSequence) split.get(index)) && L6.l_2.q0((CharSequence) split.get(index), '|')) {
                                ArrayList cells = MarkdownRenderer.splitTableRow((String) split.get(index));
                                // Every stored row has exactly headers.size() cells, and
                                // renderTable relies on this when it reads row.get(col) for each
                                // column.
                                int cellCount = headers.size();
                                ArrayList row = new ArrayList(cellCount);
                                for (int column = 0; column < cellCount; column++) {
                                    String cell = (String) d5.n_2.r0(column, cells);
                                    if (cell == null) {
                                        cell = "";
                                    }
                                    row.add(cell);
                                }
                                rows.add(row);
                                index++;
                            }
                            blocks.add(new TableBlock(headers, alignments, rows));
                            afterListItem = false;
                        }
                        else if (L6.s_2.l0(line, ">", false)) {
                            MarkdownRenderer.flushParagraph(paragraphLines, blocks);
                            ArrayList quoteLines = new ArrayList();
                            // Gathers each following line that still begins with '>' into one
                            // QuoteBlock. A blank line or any other text ends the quote.
                            while (index < split.size() && L6.s_2.l0(L6.l_2.V0((String) split.get(index)).toString(), ">", false)) {
                                quoteLines.add(L6.l_2.V0(L6.l_2.I0(L6.l_2.V0((String) split.get(index)).toString(), ">")).toString());
                                index++;
                            }
                            blocks.add(new QuoteBlock(d5.n_2.u0(quoteLines, "\n", null, null, null, 62)));
                            afterListItem = false;
                        }
                        else {
                            L6.h_2 list = MarkdownRenderer.listItemPattern.d(rawLine);
                            if (list != null) {
                                MarkdownRenderer.flushParagraph(paragraphLines, blocks);
                                // Level is (n + 1) / 3, capped at 3, where n is the length of the
                                // indent string returned by the tab-substitution call. For
                                // example, 0 gives 0, 2 and 4 give 1, 5 gives 2, and 8 or more
                                // give 3.
                                int level = Math.min(3, (L6.s_2.i0((String) ((L6.f_2) list.a()).get(1), "\t", "    ", false).length() + 1) / 3);
                                String marker = (String) ((L6.f_2) list.a()).get(2);
                                // Numbered markers such as "3." keep their digits. Bullets become
                                // a glyph chosen by level, and levels 2 and 3 share "▪".
                                if (!Character.isDigit(marker.charAt(0))) {
                                    marker = level == 0 ? "•" : level == 1 ? "◦" : "▪";
                                }
                                String text = (String) ((L6.f_2) list.a()).get(3);
                                // substring(4) drops the four-character "[ ] " or "[x] " prefix
                                // before the box glyph is added.
                                if (L6.s_2.l0(text, "[ ] ", false)) {
                                    String substring = text.substring(4);
                                    text = "☐ ".concat(substring);
                                }
                                else if (L6.s_2.l0(text, "[x] ", true)) {
                                    String substring2 = text.substring(4);
                                    text = "☑ ".concat(substring2);
                                }
                                blocks.add(new ListItemBlock(level, marker, text));
                                index++;
                                afterListItem = true;
                            }
                            else {
                                // An indented line right after a list item continues that item
                                if (afterListItem && paragraphLines.isEmpty() && (L6.s_2.l0(rawLine, " ", false) || L6.s_2.l0(rawLine, "\t", false)) && !blocks.isEmpty()) {
                                    Object previous = blocks.get(blocks.size() - 1);
                                    if (previous instanceof ListItemBlock) {
                                        int previousIndex = blocks.size() - 1;
                                        ListItemBlock previousItem = (ListItemBlock) previous;
                                        String joinedText = previousItem.text + "\n" + line;
                                        blocks.set(previousIndex, new ListItemBlock(previousItem.depth, previousItem.marker, joinedText));
                                        index++;
                                        continue;
                                    }
                                }
                                // Plain lines collect until a blank line or the start of another
                                // block flushes them into one ParagraphBlock.
                                paragraphLines.add(line);
                                index++;
                                afterListItem = false;
                            }
                        }
                    }
                    else {
                        // A blank line closes any open paragraph and stops list continuation.
                        MarkdownRenderer.flushParagraph(paragraphLines, blocks);
                        index++;
                        afterListItem = false;
                    }
                }
                // Flushes a paragraph still open when the input ends.
                MarkdownRenderer.flushParagraph(paragraphLines, blocks);
                composer.e0(blocks);
                markdownRemembered = blocks;
            }
            List blocks2 = (List) markdownRemembered;
            // color uses bits 7 to 9. It counts as changed when its slot holds 256; when neither
            // 128 nor 256 is set, the XOR result is above 256 and composer.e(color) decides. With
            // 128 the XOR result is exactly 256, so it is treated as unchanged.
            boolean colorChanged = (((dirty & 0x380) ^ 0x180) > 256 && composer.e(color)) || (dirty & 0x180) == 256;
            // Folds in colorChanged because MarkdownStyle is built from both color and linkColor.
            boolean styleChanged = (((dirty & 0x1c00) ^ 0xc00) > 2048 && composer.e(linkColor)) || (dirty & 0xc00) == 2048 || colorChanged;
            Object rememberedValue = composer.K();
            if (styleChanged || rememberedValue == empty) {
                rememberedValue = new MarkdownStyle(L0.u_2.b(0.14F, color), linkColor);
                composer.e0(rememberedValue);
            }
            MarkdownStyle style = (MarkdownStyle) rememberedValue;
            a0.b_2 vertical = a0.k_2.a;
            a0.h_2 spacing = new a0.h_2(6);
            // Shifting right by 3 moves color's flags from bits 7 to 9 down to bits 4 to 6. For
            // example, 256 becomes 32, the "changed" value of renderBlock's accent slot, and the &
            // 0x70 below keeps only that slot.
            int shiftedDirty = dirty >> 3;
            a0.u_2 columnMeasurePolicy = a0.s_2.a(spacing, E0.b_2.Y, composer, 6);
            int currentCompositeKeyHash = composer.P;
            s0.e0_2 currentCompositionLocalMap = composer.m();
            E0.q_2 materialize = E0.a_2.c(modifier, composer);
            d1.j_2.W.getClass();
            d1.n_2 constructor = d1.i_2.b;
            composer.Y();
            if (composer.O) {
                composer.l(constructor);
            }
            else {
                composer.h0();
            }
            s0.d_2.T(columnMeasurePolicy, d1.i_2.e, composer);
            s0.d_2.T(currentCompositionLocalMap, d1.i_2.d, composer);
            d1.h_2 setCompositeKeyHash = d1.i_2.f;
            if (composer.O || !r5.j_2.a(composer.K(), currentCompositeKeyHash)) {
                A.e_2.q(currentCompositeKeyHash, composer, currentCompositeKeyHash, setCompositeKeyHash);
            }
            s0.d_2.T(materialize, d1.i_2.c, composer);
            composer.U(-1332493860);
            // Blocks are drawn in parse order, and all of them share the one remembered style.
            for (MarkdownBlock block : (Iterable<MarkdownBlock>) blocks2) {
                MarkdownRenderer.renderBlock(block, color, style, composer, shiftedDirty & 0x70);
            }
            composer.p(false);
            composer.p(true);
        }
        s0.i0_2 endRestartGroup = composer.t();
        if (endRestartGroup != null) {
            // The scope captures the original changed value, not dirty, together with all
            // arguments.
            endRestartGroup.d = new MarkdownUpdateScope(markdown, modifier, color, linkColor, changed);
        }
    }

    /**
     * Bit slots are block 0x6, accent 0x30 and style 0x180. A slot is filled by comparison only
     * when the caller left it zero, so flags passed down from Markdown are used directly.
     */
    public static final void renderBlock(MarkdownBlock block, long accent, MarkdownStyle style, s0.o_2 composer, int changed) {
        composer.W(1241718086);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(block) ? 4 : 2) | changed;
        }
        else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.e(accent) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.f(style) ? 256 : 128;
        }
        // 0x93 covers bit 0 and the low bit of each slot; 146 is 2 + 16 + 128, meaning all three
        // are unchanged.
        if ((dirty & 0x93) == 146 && composer.B()) {
            composer.P();
        }
        else {
            s0.L0_2 localTypography = j3_2.a;
            m1.H_2 bodyStyle = ((i3_2) composer.k(localTypography)).j;
            boolean isHeading = block instanceof HeadingBlock;
            E0.n_2 modifierCompanion = E0.n_2.a;
            if (isHeading) {
                composer.U(-529636187);
                HeadingBlock headingBlock = (HeadingBlock) block;
                int level = headingBlock.level;
                m1.H_2 plain;
                // Level 1 uses the g style with no size override, level 2 uses h at size 18, and
                // levels 3 to 6 all fall to i at size 16. All three pass r1.k_2.q in the same
                // argument position.
                if (level != 1) {
                    if (level != 2) {
                        composer.U(-709812198);
                        plain = m1.H_2.a(((i3_2) composer.k(localTypography)).i, 0L, y.c_2.v(16), r1.k_2.q, null, null, 0L, 0L, null, 16777209);
                        composer.p(false);
                    }
                    else {
                        composer.U(-709815814);
                        plain = m1.H_2.a(((i3_2) composer.k(localTypography)).h, 0L, y.c_2.v(18), r1.k_2.q, null, null, 0L, 0L, null, 16777209);
                        composer.p(false);
                    }
                }
                else {
                    composer.U(-709818808);
                    plain = m1.H_2.a(((i3_2) composer.k(localTypography)).g, 0L, 0L, r1.k_2.q, null, null, 0L, 0L, null, 16777211);
                    composer.p(false);
                }
                E0.q_2 modifier = androidx.compose.foundation.layout.b_2.m(modifierCompanion, 0.0F, 4, 0.0F, 0.0F, 13);
                // Shifting left by 3 moves accent's bits into renderText's accent slot (for
                // example, 32 becomes 256) and style's bits into its markdownStyle slot. 0x6000
                // marks the modifier as already decided, and defaultsMask 32 leaves textAlign at
                // its default.
                int shifted = dirty << 3;
                MarkdownRenderer.renderText(headingBlock.text, plain, accent, style, modifier, 0, composer, shifted & 0x1c00 | (shifted & 0x380 | 0x6000), 32);
                composer.p(false);
            }
            else if (block instanceof ParagraphBlock) {
                composer.U(-709806001);
                // defaultsMask 48 sets both the modifier bit 0x10 and the textAlign bit 0x20, so
                // renderText substitutes both defaults. & 0x1f80 forwards only the accent and
                // markdownStyle flags.
                MarkdownRenderer.renderText(((ParagraphBlock) block).text, bodyStyle, accent, style, null, 0, composer, dirty << 3 & 0x1f80, 48);
                composer.p(false);
            }
            else if (block instanceof ListItemBlock) {
                composer.U(-529061168);
                String itemText = ((ListItemBlock) block).text;
                s0.L0_2 localLayoutDirection = e1.k0_2.l;
                // The item's own text picks the layout direction, with the surrounding direction
                // as the fallback. A right-to-left item therefore lays out right-to-left even
                // inside a left-to-right screen.
                s0.d_2.a(localLayoutDirection.a(MarkdownRenderer.resolveDirection(itemText, (y1.k_2) composer.k(localLayoutDirection))), A0.h_2.b(139895494, new ItemContentLambda(block, accent, bodyStyle, style), composer), composer, 56);
                composer.p(false);
            }
            else if (block instanceof QuoteBlock) {
                composer.U(-528408742);
                String quoteText = ((QuoteBlock) block).text;
                s0.L0_2 localLayoutDirection2 = e1.k0_2.l;
                s0.d_2.a(localLayoutDirection2.a(MarkdownRenderer.resolveDirection(quoteText, (y1.k_2) composer.k(localLayoutDirection2))), A0.h_2.b(1426377799, new ItemContentLambda(accent, block, bodyStyle, style), composer), composer, 56);
                composer.p(false);
            }
            else if (block instanceof CodeBlock) {
                composer.U(-709753331);
                CodeBlock codeBlock = (CodeBlock) block;
                // Passing 0 leaves every slot empty, so renderCodeBlock compares language and code
                // itself.
                MarkdownRenderer.renderCodeBlock(codeBlock.language, codeBlock.code, composer, 0);
                composer.p(false);
            }
            else if (block instanceof TableBlock) {
                composer.U(-709751165);
                // The accent and style slots line up with renderTable's, so the low flags are
                // forwarded unshifted.
                MarkdownRenderer.renderTable((TableBlock) block, accent, style, composer, dirty & 0x3fe);
                composer.p(false);
            }
            else {
                // Any block that is not one of the types above and is not DividerBlock.Instance
                // closes its group and throws.
                if (!r5.j_2.a(block, DividerBlock.Instance)) {
                    composer.U(-709821124);
                    composer.p(false);
                    throw new F3.m_2();
                }
                composer.U(-709749303);
                // The divider takes accent with the same 0.25 factor that renderTable uses for its
                // border color.
                a0.o_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0F), 1), L0.u_2.b(0.25F, accent), L0.L_2.a), composer, 0);
                composer.p(false);
            }
        }
        s0.i0_2 endRestartGroup = composer.t();
        if (endRestartGroup != null) {
            // renderTable builds the same scope type with 1 instead of 0 as the last argument.
            endRestartGroup.d = new BlockUpdateScope(block, accent, style, changed, 0);
        }
    }

    /**
     * Both arguments are always compared here (4/2 for language, 32/16 for code) and then ORed
     * with the caller's flags.
     */
    public static final void renderCodeBlock(String language, String code, s0.o_2 composer, int changed) {
        composer.W(893666617);
        int dirty = (composer.f(language) ? 4 : 2) | changed | (composer.f(code) ? 32 : 16);
        if ((dirty & 0x13) == 18 && composer.B()) {
            composer.P();
        }
        else {
            s0.L0_2 localColors = p0.f0_2.a;
            long foreground = ((p0.d0_2) composer.k(localColors)).u;
            long background = ((p0.d0_2) composer.k(localColors)).v;
            boolean foregroundChanged = composer.e(foreground);
            Object paletteRemembered = composer.K();
            s0.O_2 empty = s0.l_2.a;
            if (foregroundChanged || paletteRemembered == empty) {
                // Dark text means a light background, so use the light palette
                paletteRemembered = L0.L_2.q(foreground) < 0.5F ? Palette.Light : Palette.Dark;
                composer.e0(paletteRemembered);
            }
            Palette palette = (Palette) paletteRemembered;
            // The highlighted text is rebuilt when code, language or the palette changes, and is
            // remembered otherwise.
            boolean highlightChanged = (dirty & 0x70) == 32 | (dirty & 0xe) == 4 | composer.f(palette);
            Object highlightedRemembered = composer.K();
            if (highlightChanged || highlightedRemembered == empty) {
                highlightedRemembered = SyntaxHighlighter.highlight(code, language, palette);
                composer.e0(highlightedRemembered);
            }
            m1.f_2 highlighted = (m1.f_2) highlightedRemembered;
            // The direction is fixed to y1.k_2.Ltr, so code is never laid out right-to-left, even
            // where resolveDirection would choose Rtl for other blocks.
            s0.d_2.a(e1.k0_2.l.a(y1.k_2.Ltr), A0.h_2.b(-933385735, new MarkdownUpdateScope(foreground, code, background, highlighted), composer), composer, 56);
        }
        s0.i0_2 endRestartGroup = composer.t();
        if (endRestartGroup != null) {
            endRestartGroup.d = new RecomposeLambda(language, changed, 5, code);
        }
    }

    /**
     * Slots are text 0xe, style 0x70, accent 0x380, markdownStyle 0x1c00, modifier 0xe000 and
     * textAlign 0x70000. In defaultsMask, bit 0x10 means "use the default modifier" and bit 0x20
     * means "use the default textAlign".
     */
    public static final void renderText(String text, m1.H_2 style, long accent, MarkdownStyle markdownStyle, E0.q_2 modifier, int textAlign, s0.o_2 composer, int changed, int defaultsMask) {
        composer.W(134565941);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(text) ? 4 : 2) | changed;
        }
        else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(style) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.e(accent) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.f(markdownStyle) ? 2048 : 1024;
        }
        int modifierDefault = defaultsMask & 0x10;
        E0.q_2 resolvedModifier;
        if (modifierDefault != 0) {
            dirty |= 0x6000;
            resolvedModifier = modifier;
        }
        else if ((changed & 0x6000) == 0) {
            resolvedModifier = modifier;
            dirty |= composer.f(modifier) ? 16384 : 8192;
        }
        else {
            resolvedModifier = modifier;
        }
        if ((0x30000 & changed) == 0) {
            int textAlignFlag;
            if ((defaultsMask & 0x20) == 0 && composer.d(textAlign)) {
                textAlignFlag = 131072;
            }
            else {
                textAlignFlag = 65536;
            }
            dirty |= textAlignFlag;
        }
        // 0x12493 takes bit 0 and the low bit of all six slots, and 74898 (0x12492) is every
        // slot's "no change" value.
        if ((0x12493 & dirty) == 74898 && composer.B()) {
            composer.P();
        }
        else {
            composer.R();
            E0.q_2 linkModifier = E0.n_2.a;
            if ((changed & 1) != 0 && !composer.z()) {
                composer.P();
                if ((defaultsMask & 0x20) != 0) {
                    dirty &= ~0x70000;
                }
            }
            else {
                // A defaulted modifier becomes E0.n_2.a. A defaulted textAlign becomes
                // Integer.MIN_VALUE, and its flag bits are cleared so it is never treated as a
                // caller-supplied value.
                if (modifierDefault != 0) {
                    resolvedModifier = linkModifier;
                }
                if ((defaultsMask & 0x20) != 0) {
                    textAlign = Integer.MIN_VALUE;
                    dirty &= ~0x70000;
                }
            }
            composer.q();
            // Only text and markdownStyle feed the span building. style and accent go straight to
            // a3_2.c, so changing them does not rebuild the text.
            boolean textChanged = (dirty & 0xe) == 4 | (dirty & 0x1c00) == 2048;
            Object highlightedRemembered = composer.K();
            s0.O_2 empty = s0.l_2.a;
            if (textChanged || highlightedRemembered == empty) {
                // <br> tags become newlines before inline parsing, so appendInlineSpans never sees
                // them.
                String normalized = MarkdownRenderer.lineBreakPattern.f(text, "\n");
                m1.c_2 builder = new m1.c_2();
                MarkdownRenderer.appendInlineSpans(builder, normalized, markdownStyle, 0);
                highlightedRemembered = builder.h();
                composer.e0(highlightedRemembered);
            }
            m1.f_2 highlighted = (m1.f_2) highlightedRemembered;
            e1.a0_2 uriHandler = (e1.a0_2) composer.k(e1.k0_2.p);
            Object lastLinkRemembered = composer.K();
            // lastLink is created once and shared by the tap handler and the layout callback
            // below.
            if (lastLinkRemembered == empty) {
                lastLinkRemembered = s0.d_2.L(null, s0.O_2.q);
                composer.e0(lastLinkRemembered);
            }
            s0.U_2 lastLink = (s0.U_2) lastLinkRemembered;
            boolean highlightedChanged = composer.f(highlighted);
            Object hasLinksRemembered = composer.K();
            if (highlightedChanged || hasLinksRemembered == empty) {
                // The "URL" annotation lookup over the whole text is remembered per highlighted
                // value. When nothing is found, the tap modifier is not attached at all.
                hasLinksRemembered = !highlighted.c("URL", 0, highlighted.a.length()).isEmpty();
                composer.e0(hasLinksRemembered);
            }
            if ((Boolean) hasLinksRemembered) {
                composer.U(1650022637);
                boolean handlerChanged = composer.f(highlighted) | composer.h(uriHandler);
                Object handlerRemembered = composer.K();
                if (handlerChanged || handlerRemembered == empty) {
                    handlerRemembered = new LinkTapHandler(highlighted, uriHandler, lastLink, null);
                    composer.e0(handlerRemembered);
                }
                linkModifier = X0.y_2.a(linkModifier, highlighted, (q5.n_2) handlerRemembered);
                composer.p(false);
            }
            else {
                composer.U(1650675125);
                composer.p(false);
            }
            // The caller's modifier comes first, followed by the link modifier, which is E0.n_2.a
            // when the text has no links.
            E0.q_2 textModifier = resolvedModifier.f(linkModifier);
            x1.i_2 alignment = new x1.i_2(textAlign);
            Object layoutCallback = composer.K();
            if (layoutCallback == empty) {
                layoutCallback = new ProgressSink(lastLink, 15);
                composer.e0(layoutCallback);
            }
            // dirty << 12 & 0x70000000 moves textAlign's flags from 0x70000, and dirty << 18 &
            // 0x1c00000 moves style's from 0x70. For example, style's 32 becomes 8388608. Accent's
            // bits are passed in place.
            a3_2.c(highlighted, textModifier, accent, 0L, 0L, alignment, 0L, 0, false, 0, 0, null, (q5.k_2) layoutCallback, style, composer,
                    dirty & 0x380 | dirty << 12 & 0x70000000, dirty << 18 & 0x1c00000 | 0x180000, 65016);
        }
        s0.i0_2 endRestartGroup = composer.t();
        if (endRestartGroup != null) {
            // The scope records resolvedModifier and textAlign after any default substitution made
            // above.
            endRestartGroup.d = new TextUpdateScope(text, style, accent, markdownStyle, resolvedModifier, textAlign, changed, defaultsMask);
        }
    }

    /**
     * Slots are table 0x6, accent 0x30 and markdownStyle 0x180. The column widths are remembered
     * per table, while totalWidth is summed again on every run.
     */
    public static final void renderTable(TableBlock table, long accent, MarkdownStyle markdownStyle, s0.o_2 composer, int changed) {
        composer.W(1874035570);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(table) ? 4 : 2) | changed;
        }
        else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.e(accent) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.f(markdownStyle) ? 256 : 128;
        }
        if ((dirty & 0x93) == 146 && composer.B()) {
            composer.P();
        }
        else {
            int columnCount = table.headers.size();
            boolean tableChanged = composer.f(table);
            Object cachedWidths = composer.K();
            ArrayList headers = table.headers;
            int totalWidth = 0;
            if (tableChanged || cachedWidths == s0.l_2.a) {
                ArrayList computed = new ArrayList(columnCount);
                cachedWidths = computed;
                for (int col = 0; col < columnCount; col++) {
                    // Each column starts at its header length and grows to the longest body cell
                    // in that column. row.get(col) stays in range because the parser pads every
                    // row to the header count.
                    int longest = ((String) headers.get(col)).length();
                    for (List row : (ArrayList<List>) table.rows) {
                        longest = Math.max(longest, ((String) row.get(col)).length());
                    }
                    // Column width grows with the longest cell, within fixed bounds
                    computed.add(Integer.valueOf(B.p_2.r(longest * 8 + 28, 72, 200)));
                }
                composer.e0(cachedWidths);
            }
            List widths = (List) cachedWidths;
            Iterator iterator = widths.iterator();
            while (iterator.hasNext()) {
                totalWidth += ((Number) iterator.next()).intValue();
            }
            String headerText = d5.n_2.u0(headers, " ", null, null, null, 62);
            s0.L0_2 localLayoutDirection = e1.k0_2.l;
            // The headers, joined with spaces, pick the direction, so a right-to-left header row
            // lays the whole table out right-to-left.
            y1.k_2 direction = MarkdownRenderer.resolveDirection(headerText, (y1.k_2) composer.k(localLayoutDirection));
            long borderColor = L0.u_2.b(0.25F, accent);
            m1.H_2 tableStyle = ((i3_2) composer.k(j3_2.a)).k;
            // Same as the body style except for the r1.k_2.q argument.
            m1.H_2 headerStyle = m1.H_2.a(tableStyle, 0L, 0L, r1.k_2.q, null, null, 0L, 0L, null, 16777211);
            s0.d_2.a(localLayoutDirection.a(direction), A0.h_2.b(805271218, new TableRowLambda(borderColor, totalWidth, accent, table, columnCount, widths, headerStyle, markdownStyle, tableStyle), composer), composer, 56);
        }
        s0.i0_2 endRestartGroup = composer.t();
        if (endRestartGroup != null) {
            endRestartGroup.d = new BlockUpdateScope(table, accent, markdownStyle, changed, 1);
        }
    }

    /**
     * Scans value one character at a time. Unstyled characters wait in plain, and plain is flushed
     * before each styled span so output order matches input order. Checks run in a fixed order:
     * escape, inline code, link, bare URL, emphasis, strikethrough, then plain text. depth limits
     * nested emphasis and strikethrough to five levels.
     */
    public static final void appendInlineSpans(m1.c_2 builder, String value, MarkdownStyle markdownStyle, int depth) {
        int length = value.length();
        StringBuilder plain = new StringBuilder();
        int index = 0;
        while (index < length) {
            char c = value.charAt(index);
            if (c == '\\') {
                int next = index + 1;
                // Only the listed punctuation can be escaped. "\*a\*" yields "*a*", while a
                // backslash before any other character is kept as text.
                if (next < length && L6.l_2.x0("\\`*_{}[]()#+-.!|~>", value.charAt(next), 0, 6) >= 0) {
                    plain.append(value.charAt(next));
                    index += 2;
                    continue;
                }
            }
            if (c == '`') {
                int runLength = 1;
                int contentStart;
                // Counts the opening backtick run. In "``a`b``" the run is 2, so the single
                // backtick inside stays part of the code.
                while (true) {
                    contentStart = index + runLength;
                    if (contentStart >= length || value.charAt(contentStart) != '`') {
                        break;
                    }
                    runLength++;
                }
                // Inline code closes with a backtick run of the same length
                int closeIndex = L6.l_2.y0(value, L6.s_2.h0(runLength, "`"), contentStart, false, 4);
                // A missing close (-1) or empty code falls through, and the first backtick becomes
                // plain text. The next step then measures the shorter remaining run.
                if (closeIndex > contentStart) {
                    MarkdownRenderer.flushBuilder(builder, plain);
                    r1.m_2 monospace = r1.q_2.c;
                    long fontSize = y.c_2.A((float) 0.92, 8589934592L);
                    long codeBackground = markdownStyle.codeBackground;
                    int styleIndex = builder.g(new m1.A_2(0L, fontSize, null, null, null, monospace, null, 0L, null, null, null, codeBackground, null, null,
                            63453));
                    // The style push is always popped in finally, so each g call has a matching e
                    // even if appending fails. Every styled span below follows the same pattern.
                    try {
                        String code = value.substring(contentStart, closeIndex);
                        builder.b(L6.l_2.V0(code).toString());
                    }
                    finally {
                        builder.e(styleIndex);
                    }
                    // Resumes after the whole closing run.
                    index = closeIndex + runLength;
                    continue;
                }
            }
            x1.j_2 underline = x1.j_2.c;
            if (c == '[') {
                int labelStart = index + 1;
                // The label ends at the first "](" and the URL at the first ')' after it. A -1
                // from either search fails the comparisons that follow.
                int labelEnd = L6.l_2.y0(value, "](", labelStart, false, 4);
                if (labelEnd > index) {
                    int urlStart = labelEnd + 2;
                    int urlEnd = L6.l_2.x0(value, ')', urlStart, 4);
                    if (urlEnd > labelEnd) {
                        String label = value.substring(labelStart, labelEnd);
                        String rawUrl = value.substring(urlStart, urlEnd);
                        String url = L6.l_2.V0(rawUrl).toString();
                        if (label.length() > 0) {
                            String scheme = L6.l_2.V0(url).toString().toLowerCase(Locale.ROOT);
                            if (L6.s_2.l0(scheme, "https://", false) || L6.s_2.l0(scheme, "http://", false) || L6.s_2.l0(scheme, "mailto:", false) || L6.s_2.l0(scheme, "tel:", false)) {
                                MarkdownRenderer.flushBuilder(builder, plain);
                                // f(url) opens before the style and d() closes after it, so the
                                // URL covers the styled label.
                                builder.f(url);
                                int styleIndex = builder.g(new m1.A_2(markdownStyle.linkColor, 0L, null, null, null, null, null, 0L, null, null, null,
                                        0L, underline, null, 61438));
                                int nestedDepth = depth + 1;
                                try {
                                    // The label is parsed again one level deeper, so emphasis
                                    // inside a link label is styled too.
                                    MarkdownRenderer.appendInlineSpans(builder, label, markdownStyle, nestedDepth);
                                }
                                finally {
                                    builder.e(styleIndex);
                                }
                                builder.d();
                                index = urlEnd + 1;
                                continue;
                            }
                        }
                    }
                }
            }
            if (c == 'h' && (L6.s_2.k0(index, value, "https://", false) || L6.s_2.k0(index, value, "http://", false))
                    && (index == 0 || !Character.isLetterOrDigit(value.charAt(index - 1)))) {
                int urlEnd;
                // Scan to the first whitespace or angle bracket
                for (urlEnd = index; urlEnd < length && !y3.b_2.y(value.charAt(urlEnd)) && value.charAt(urlEnd) != '<' && value.charAt(urlEnd) != '>'; urlEnd++) {}
                // Drop trailing punctuation that usually belongs to the sentence
                for (; urlEnd > index && L6.l_2.x0(".,;:!?)\"'", value.charAt(urlEnd - 1), 0, 6) >= 0; urlEnd--) {}
                String url = value.substring(index, urlEnd);
                if (url.length() > 10) {
                    MarkdownRenderer.flushBuilder(builder, plain);
                    builder.f(url);
                    int styleIndex = builder.g(new m1.A_2(markdownStyle.linkColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, underline, null,
                            61438));
                    try {
                        builder.b(url);
                    }
                    finally {
                        builder.e(styleIndex);
                    }
                    builder.d();
                    index = urlEnd;
                    continue;
                }
            }
            // Triple markers are tried before double and single ones. In "***x***" the whole run
            // is one span, instead of a double span around a stray single marker.
            if (depth < 5 && (c == '*' || c == '_')) {
                boolean underscore = c == '_';
                // An underscore inside a word does not open emphasis
                boolean canOpen = !(underscore && index != 0 && Character.isLetterOrDigit(value.charAt(index - 1)));
                if (canOpen) {
                    int third = index + 2;
                    if (third < length && value.charAt(index + 1) == c && value.charAt(third) == c) {
                        int contentStart = index + 3;
                        // The content must not start with a character that the test on the
                        // following line (y3.b_2.y) rejects, so "* a*" stays plain.
                        if (contentStart < length && !y3.b_2.y(value.charAt(contentStart))) {
                            int closeIndex = MarkdownRenderer.findDelimiterEnd(contentStart, value, "" + c + c + c, underscore);
                            if (closeIndex > 0) {
                                MarkdownRenderer.flushBuilder(builder, plain);
                                // The triple form sets both the r1.k_2.q and r1.i_2(1) arguments,
                                // which the double and single forms below set separately.
                                int styleIndex = builder.g(new m1.A_2(0L, 0L, r1.k_2.q, new r1.i_2(1), null, null, null, 0L, null,
                                        null, null, 0L, null, null, 65523));
                                try {
                                    String substring = value.substring(contentStart, closeIndex);
                                    MarkdownRenderer.appendInlineSpans(builder, substring, markdownStyle, depth + 1);
                                }
                                finally {
                                    builder.e(styleIndex);
                                }
                                index = closeIndex + 3;
                                continue;
                            }
                        }
                    }
                }
                if (canOpen) {
                    int contentStart = index + 2;
                    if (contentStart < length && value.charAt(index + 1) == c && !y3.b_2.y(value.charAt(contentStart))) {
                        int closeIndex = MarkdownRenderer.findDelimiterEnd(contentStart, value, "" + c + c, underscore);
                        if (closeIndex > 0) {
                            MarkdownRenderer.flushBuilder(builder, plain);
                            int styleIndex = builder.g(new m1.A_2(0L, 0L, r1.k_2.q, null, null, null, null, 0L, null, null, null, 0L,
                                    null, null, 65531));
                            try {
                                String substring2 = value.substring(contentStart, closeIndex);
                                MarkdownRenderer.appendInlineSpans(builder, substring2, markdownStyle, depth + 1);
                            }
                            finally {
                                builder.e(styleIndex);
                            }
                            index = closeIndex + 2;
                            continue;
                        }
                    }
                }
                if (canOpen) {
                    int contentStart = index + 1;
                    // The next character must differ from c, so "**" is never read as an empty
                    // single span.
                    if (contentStart < length && value.charAt(contentStart) != c && !y3.b_2.y(value.charAt(contentStart))) {
                        int closeIndex = MarkdownRenderer.findDelimiterEnd(contentStart, value, String.valueOf(c), underscore);
                        if (closeIndex > 0) {
                            MarkdownRenderer.flushBuilder(builder, plain);
                            int styleIndex = builder.g(new m1.A_2(0L, 0L, null, new r1.i_2(1), null, null, null, 0L, null, null,
                                    null, 0L, null, null, 65527));
                            try {
                                String substring3 = value.substring(contentStart, closeIndex);
                                MarkdownRenderer.appendInlineSpans(builder, substring3, markdownStyle, depth + 1);
                            }
                            finally {
                                builder.e(styleIndex);
                            }
                            index = closeIndex + 1;
                            continue;
                        }
                    }
                }
            }
            // Only the doubled "~~" opens. A lone '~' becomes plain text.
            if (c == '~') {
                int contentStart = index + 2;
                if (contentStart < length && value.charAt(index + 1) == '~' && !y3.b_2.y(value.charAt(contentStart)) && depth < 5) {
                    int closeIndex = MarkdownRenderer.findDelimiterEnd(contentStart, value, "~~", false);
                    if (closeIndex > 0) {
                        MarkdownRenderer.flushBuilder(builder, plain);
                        int styleIndex = builder.g(new m1.A_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L,
                                x1.j_2.d, null, 61439));
                        try {
                            String substring4 = value.substring(contentStart, closeIndex);
                            MarkdownRenderer.appendInlineSpans(builder, substring4, markdownStyle, depth + 1);
                        }
                        finally {
                            builder.e(styleIndex);
                        }
                        index = closeIndex + 2;
                        continue;
                    }
                }
            }
            plain.append(c);
            index++;
        }
        // Writes out any plain text left at the end.
        MarkdownRenderer.flushBuilder(builder, plain);
    }

    /**
     * Returns the first match of delimiter after startIndex that is not part of a longer
     * single-character run, does not follow a character the y3.b_2.y test accepts, and, when the
     * flag is set, is not followed by a letter or digit. Returns -1 if there is none. For example,
     * for "_foo_bar_" from 1 with "_", the match at 4 is followed by 'b' and is rejected; the
     * match at 8 is accepted, so the content is "foo_bar".
     */
    public static final int findDelimiterEnd(int startIndex, String value, String delimiter, boolean failOnAlphaNumericAfter) {
        for (int end = L6.l_2.y0(value, delimiter, startIndex, false, 4); end >= 0; end = L6.l_2.y0(value, delimiter, end + 1, false, 4)) {
            // Off either end, the neighbour counts as ' ', so a delimiter at the very end of the
            // text can always close.
            char before = end > 0 ? value.charAt(end - 1) : ' ';
            int afterIndex = delimiter.length() + end;
            char after = ' ';
            if (afterIndex < value.length()) {
                after = value.charAt(afterIndex);
            }
            // A single delimiter that touches another one belongs to a longer run
            boolean partOfRun = delimiter.length() == 1 && (afterIndex < value.length() && after == delimiter.charAt(0) || end > 0 && before == delimiter.charAt(0));
            boolean whitespaceBefore = y3.b_2.y(before);
            boolean allowedAfter = !(failOnAlphaNumericAfter && Character.isLetterOrDigit(after));
            // end > startIndex keeps the content non-empty.
            if (!partOfRun && !whitespaceBefore && allowedAfter && end > startIndex) {
                return end;
            }
        }
        return -1;
    }

    public static final void flushBuilder(m1.c_2 builder, StringBuilder plain) {
        // The buffer is emptied after writing, so no text is appended twice.
        if (plain.length() > 0) {
            String str = plain.toString();
            builder.b(str);
            plain.setLength(0);
        }
    }

    /**
     * The first character with strong direction decides: right-to-left and Arabic letters give
     * Rtl, and left-to-right letters give Ltr. Digits and punctuation are skipped, so "123 שלום"
     * gives Rtl, and text with no strong character gives the fallback.
     */
    public static final y1.k_2 resolveDirection(String text, y1.k_2 fallback) {
        int length = text.length();
        for (int index = 0; index < length; index++) {
            byte directionality = Character.getDirectionality(text.charAt(index));
            if (directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) {
                return y1.k_2.Rtl;
            }
            if (directionality == Character.DIRECTIONALITY_LEFT_TO_RIGHT) {
                return y1.k_2.Ltr;
            }
        }
        return fallback;
    }

    public static final void flushParagraph(ArrayList paragraphLines, ArrayList blocks) {
        // Called before each other block is added, so a paragraph never absorbs a following
        // heading, list item or table. Clearing the list lets the next paragraph start empty.
        if (!paragraphLines.isEmpty()) {
            blocks.add(new ParagraphBlock(d5.n_2.u0(paragraphLines, "\n", null, null, null, 62)));
            paragraphLines.clear();
        }
    }

    public static final ArrayList splitTableRow(String line) {
        String trimmed = L6.l_2.V0(line).toString();
        // One pipe is removed at each end, so the outer pipes do not produce empty first and last
        // cells; "|a|b|" gives the two cells "a" and "b".
        if (L6.s_2.l0(trimmed, "|", false)) {
            trimmed = trimmed.substring(1);
        }
        if (L6.s_2.d0(trimmed, "|", false)) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }
        Iterable cells = L6.l_2.M0(trimmed, new String[]{"|"}, 6);
        ArrayList result = new ArrayList(d5.o_2.b0(cells, 10));
        for (String cell : (Iterable<String>) cells) {
            result.add(L6.l_2.V0(cell).toString());
        }
        return result;
    }
}
