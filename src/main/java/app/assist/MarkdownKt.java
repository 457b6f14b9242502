/*
 * Turns a Markdown string into a list of blocks and draws them with Compose. The block kinds are
 * headings, paragraphs, list items, block quotes, fenced code, pipe tables and horizontal rules.
 * renderMarkdown parses the text only when the string changes and caches the resulting blocks. It
 * also caches an MdInlineStyles built from the two colors, then emits one box layout node whose
 * children come from calling renderBlock once per block. renderBlock dispatches on the block type
 * to renderText, renderCodeBlock or renderTable, or draws a rule itself. renderText builds an
 * AnnotatedString through the recursive appendInline scanner and attaches link handling only when
 * that string carries URL annotations. Every Composer start call must stay paired with its
 * matching end call in the order written, or the composition's group structure breaks.
 */
package app.assist;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.assistant.ui.ScreenContentLambda2;
import app.graphics.canvas.Color2;
import app.graphics.canvas.FocusRects;
import app.localmodels.ValueSetter;
import app.services.AiException;
import checks.Intrinsics;
import collections.CollectionSizes;
import collections.ListUtils;
import collections.NumericUtils;
import composehelpers.NodeHelpers;
import androidx.compose.ui.unit.LayoutDirection;
import font.FontFamilies;
import androidx.compose.ui.text.font.FontFamily;
import font.FontStyle;
import font.FontWeight;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import input.TextLinkModifier;
import lambdas.ComposableLambdaKt;
import layout.Arrangement;
import layout.Arrangements;
import androidx.compose.foundation.layout.BoxKt;
import layout.MeasureContext;
import layout.MeasurePolicies;
import androidx.compose.ui.layout.MeasurePolicy;
import material.CodeColors;
import androidx.compose.runtime.ProvidableCompositionLocal;
import material.LocalTypographyStyles;
import material.TextKt;
import material.TypographyStyles;
import node.NodeFactory;
import node.SetterBlock;
import node.UiNodeSetters;
import platform.LocalsKt;
import androidx.compose.ui.platform.UriHandler;
import ranges.EdgeToEdgeUtils;
import androidx.compose.ui.text.AnnotatedString;
import richtext.AnnotatedStringBuilder;
import richtext.SpanStyle;
import androidx.compose.ui.text.TextStyle;
import runtime.Compose;
import androidx.compose.runtime.Composer;
import runtime.Composers;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import runtime.StateMarker;
import style.TextAlign;
import style.TextDecorations;
import androidx.compose.foundation.layout.SizeKt;
import kotlin.text.MatchResult;
import text.search.StringChecks;
import text.search.StringUtils;
import ui.Alignments;
import androidx.compose.ui.Modifier;
import app.localmodels.NodeCompat;
import ui.ModifierKt;
import text.search.PatternMatcher;

/**
 * Holds only static functions and shared patterns, so nothing here keeps per-instance state
 * between calls.
 */
public abstract class MarkdownKt {
    /**
     * ATX heading: group 1 is the run of one to six hashes, whose length becomes the level, and
     * group 2 is the text. Seven hashes never match, because the seventh hash stands where
     * whitespace is required.
     */
    public static final PatternMatcher pattern = new PatternMatcher("^(#{1,6})\\s+(.+)$");
    /**
     * Thematic break: one of -, * or _ followed by at least two more of the same character, with
     * optional whitespace between them, so "---", "* * *" and "___" all match.
     */
    public static final PatternMatcher ruleRegex = new PatternMatcher("^([-*_])(\\s*\\1){2,}$");
    /**
     * List item matched against the untrimmed line. Group 1 is the leading whitespace used for
     * nesting, group 2 is the marker (-, *, + or a one-to-three-digit number followed by . or )),
     * and group 3 is the item text.
     */
    public static final PatternMatcher listItemRegex = new PatternMatcher("^(\\s*)([-*+]|\\d{1,3}[.)])\\s+(.*)$");
    /**
     * Table divider row such as "|:--|--:|". Each cell needs at least two dashes and may carry a
     * colon on either side; the outer pipes are optional.
     */
    public static final PatternMatcher tableDividerRegex = new PatternMatcher("^\\|?\\s*:?-{2,}:?\\s*(\\|\\s*:?-{2,}:?\\s*)*\\|?$");
    /**
     * Matches <br>, <br/> and <br /> in any letter case; renderText replaces each with a newline
     * before inline parsing.
     */
    public static final PatternMatcher lineBreakRegex = new PatternMatcher("(?i)<br\\s*/?>");

    public static final void renderMarkdown(String markdown, Modifier modifier, long color, long linkColor, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter("markdown", markdown);
        composer.startRestartGroup(296996028);
        // Each tracked argument contributes a bit pair in its own slot: the higher value when the
        // composer reports it changed, the lower when it does not. The slots are 4/2 for markdown,
        // 256/128 for color and 2048/1024 for linkColor. The modifier slot is taken from the
        // caller's bits as passed.
        int dirty = changed | (composer.changed(markdown) ? 4 : 2) | (composer.changed(color) ? 256 : 128) | (composer.changed(linkColor) ? 2048 : 1024);
        // Skips the whole body only when every tracked slot reads unchanged, bit 0 (forced
        // recomposition) is clear, and the composer allows skipping.
        if ((dirty & 0x493) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            // The defaults group resolves no defaults here. When the caller sets bit 0 and the
            // defaults are still valid, the group is skipped as a unit.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            boolean markdownChanged = (dirty & 0xe) == 4;
            Object rememberedValue = composer.rememberedValue();
            Object empty = Composers.EMPTY;
            // Parsing runs on first composition or when the markdown text itself changed. Color
            // changes alone reuse the cached block list.
            if (markdownChanged || rememberedValue == empty) {
                // Normalizes line endings before splitting: CRLF first, then lone CR, so
                // "a\r\nb\rc" yields ["a", "b", "c"] and no line keeps a stray carriage return.
                List lines = StringUtils.splitByChars(StringChecks.replaceChar(StringChecks.replace(markdown, "\r\n", "\n", false), '\r', '\n'), new char[]{'\n'});
                ArrayList blocks = new ArrayList<>();
                ArrayList paragraph = new ArrayList<>();
                int i = 0;
                boolean inList = false;
                // One pass over the lines. Each branch either advances i itself and uses continue,
                // or falls through to the shared i++ at the bottom. inList records whether the
                // previous line produced a list item, so that an indented follow-up line can join
                // it.
                while (i < lines.size()) {
                    String line = (String) lines.get(i);
                    String trimmed = StringUtils.trim(line).toString();
                    // A fence line closes any open paragraph first, so text above the fence does
                    // not merge into the code.
                    if (StringChecks.startsWith(trimmed, "```", false)) {
                        flushParagraph(paragraph, blocks);
                        // The language tag is the first word after the backticks, lowercased:
                        // "```Kotlin title" gives "kotlin". A bare fence gives an empty tag.
                        String lowerCase = StringUtils.substringBefore(StringUtils.trim(StringUtils.removePrefix(trimmed, "```")).toString(), ' ').toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue("toLowerCase(...)", lowerCase);
                        ArrayList codeLines = new ArrayList<>();
                        i++;
                        // Copies lines untrimmed until a line whose trimmed form starts with a
                        // fence. Without a closing fence the block runs to the end of input. The
                        // shared i++ below then steps over the closing fence.
                        while (i < lines.size() && !StringChecks.startsWith(StringUtils.trim((String) lines.get(i)).toString(), "```", false)) {
                            codeLines.add(lines.get(i));
                            i++;
                        }
                        blocks.add(new CodeBlock(lowerCase, ListUtils.joinToString(codeLines, "\n", null, null, null, 62)));
                    } else {
                        if (trimmed.length() != 0) {
                            // A heading is checked before rules, tables, quotes and lists, so "# -
                            // item" is a level-1 heading whose text is "- item".
                            MatchResult match = pattern.matchEntire(trimmed);
                            if (match != null) {
                                flushParagraph(paragraph, blocks);
                                blocks.add(new Heading(((String) match.getGroupValues().get(1)).length(),
                                        StringUtils.trim((String) match.getGroupValues().get(2)).toString()));
                            } else {
                                // Rules are tested before lists, so "- - -" becomes a horizontal
                                // rule, not a list item with the text "- -".
                                if (!ruleRegex.matches(trimmed)) {
                                    // A table needs two things: the current line contains a pipe,
                                    // and the next line contains a pipe and matches the divider
                                    // pattern. Otherwise the line continues to the quote, list and
                                    // paragraph checks.
                                    if (StringUtils.contains(line, '|')) {
                                        int next = i + 1;
                                        if (next < lines.size() && StringUtils.contains((CharSequence) lines.get(next), '|')) {
                                            String divider = StringUtils.trim((String) lines.get(next)).toString();
                                            if (tableDividerRegex.matches(divider)) {
                                                flushParagraph(paragraph, blocks);
                                                ArrayList splitTableRow = splitTableRow(line);
                                                ArrayList splitTableRow2 = splitTableRow((String) lines.get(next));
                                                // The header row fixes the column count. Missing
                                                // divider cells default to an empty marker and
                                                // therefore to start alignment, so "|:-:|" under a
                                                // three-column header centers only the first column.
                                                int size = splitTableRow.size();
                                                ArrayList alignments = new ArrayList<>(size);
                                                for (int column = 0; column < size; column++) {
                                                    String cell = (String) ListUtils.getOrNull(column, splitTableRow2);
                                                    if (cell == null) {
                                                        cell = "";
                                                    }
                                                    String marker = StringUtils.trim(cell).toString();
                                                    // 3 = center, 6 = end, 5 = start
                                                    int align = StringChecks.startsWith(marker, ":", false) && StringChecks.endsWith(marker, ":", false) ? 3
                                                            : StringChecks.endsWith(marker, ":", false) ? 6 : 5;
                                                    alignments.add(new TextAlign(align));
                                                }
                                                ArrayList rows = new ArrayList<>();
                                                // Steps past the header and divider lines. Body rows
                                                // run until a blank line, a line without a pipe, or
                                                // the end of input.
                                                i += 2;
                                                while (i < lines.size() && !StringUtils.isBlank((CharSequence) lines.get(i))
                                                        && StringUtils.contains((CharSequence) lines.get(i), '|')) {
                                                    ArrayList splitTableRow3 = splitTableRow((String) lines.get(i));
                                                    // Every body row is padded with empty cells or
                                                    // truncated to the header's width. renderTable
                                                    // relies on this when it reads row.get(column) for
                                                    // each header column.
                                                    int size2 = splitTableRow.size();
                                                    ArrayList row = new ArrayList<>(size2);
                                                    for (int column = 0; column < size2; column++) {
                                                        String cell = (String) ListUtils.getOrNull(column, splitTableRow3);
                                                        if (cell == null) {
                                                            cell = "";
                                                        }
                                                        row.add(cell);
                                                    }
                                                    rows.add(row);
                                                    i++;
                                                }
                                                blocks.add(new Table(splitTableRow, alignments, rows));
                                                inList = false;
                                                // i already points at the first line after the
                                                // table, so continue bypasses the shared increment.
                                                continue;
                                            }
                                        }
                                    }
                                    // Consecutive lines whose trimmed form starts with ">" form
                                    // one quote. Only one ">" is stripped per line, so ">> b"
                                    // keeps "> b" as text.
                                    if (StringChecks.startsWith(trimmed, ">", false)) {
                                        flushParagraph(paragraph, blocks);
                                        ArrayList quoteLines = new ArrayList<>();
                                        while (i < lines.size() && StringChecks.startsWith(StringUtils.trim((String) lines.get(i)).toString(), ">", false)) {
                                            quoteLines.add(StringUtils.trim(StringUtils.removePrefix(StringUtils.trim((String) lines.get(i)).toString(), ">")).toString());
                                            i++;
                                        }
                                        // The quote loop already moved i past its lines. This
                                        // branch therefore falls to the continue below without the
                                        // shared increment.
                                        blocks.add(new Quote(ListUtils.joinToString(quoteLines, "\n", null, null, null, 62)));
                                    } else {
                                        MatchResult match2 = listItemRegex.matchEntire(line);
                                        if (match2 != null) {
                                            flushParagraph(paragraph, blocks);
                                            // Nesting level is (indent length + 1) / 3, capped at
                                            // 3, after each tab counts as four spaces. So 0 spaces
                                            // give 0, 2 to 4 spaces give 1, 5 spaces give 2, a tab
                                            // gives 1, and 8 or more spaces give 3.
                                            int min = Math.min(3, (StringChecks.replace((String) match2.getGroupValues().get(1), "\t", "    ", false).length() + 1) / 3);
                                            String bullet = (String) match2.getGroupValues().get(2);
                                            // Ordered markers such as "2." or "3)" are kept as
                                            // written. Unordered markers are replaced by a glyph
                                            // chosen by level: level 0 gets "•", level 1 "◦", and
                                            // levels 2 and 3 both get "▪".
                                            if (!Character.isDigit(bullet.charAt(0))) {
                                                if (min == 0) {
                                                    bullet = "•";
                                                } else if (min == 1) {
                                                    bullet = "◦";
                                                } else {
                                                    bullet = "▪";
                                                }
                                            }
                                            String itemText = (String) match2.getGroupValues().get(3);
                                            // Task boxes become glyphs only when followed by a
                                            // space. An empty box is matched case-sensitively; the
                                            // checked box ignores case, so "[X] done" also becomes
                                            // "☑ done".
                                            if (StringChecks.startsWith(itemText, "[ ] ", false)) {
                                                String substring = itemText.substring(4);
                                                Intrinsics.checkNotNullExpressionValue("substring(...)", substring);
                                                itemText = "☐ ".concat(substring);
                                            } else if (StringChecks.startsWith(itemText, "[x] ", true)) {
                                                String substring2 = itemText.substring(4);
                                                Intrinsics.checkNotNullExpressionValue("substring(...)", substring2);
                                                itemText = "☑ ".concat(substring2);
                                            }
                                            blocks.add(new BulletBlock(min, bullet, itemText));
                                            i++;
                                            // Marks the next line as a candidate continuation of
                                            // this item. continue keeps the reset below from
                                            // clearing the flag.
                                            inList = true;
                                            continue;
                                        }
                                        // An indented line right after a list item continues that item
                                        if (inList && paragraph.isEmpty()
                                                && (StringChecks.startsWith(line, " ", false) || StringChecks.startsWith(line, "\t", false))
                                                && !blocks.isEmpty()) {
                                            // The last block is replaced with a new BulletBlock
                                            // that keeps its indent and marker and appends the
                                            // trimmed line after a newline. inList stays true, so
                                            // several indented lines in a row all fold into the
                                            // same item.
                                            Object last = blocks.get(blocks.size() - 1);
                                            Intrinsics.checkNotNullExpressionValue("get(...)", last);
                                            Block block = (Block) last;
                                            if (block instanceof BulletBlock) {
                                                int lastIndex = blocks.size() - 1;
                                                BulletBlock bulletBlock = (BulletBlock) block;
                                                String joined = bulletBlock.text + "\n" + trimmed;
                                                String marker = bulletBlock.marker;
                                                Intrinsics.checkNotNullParameter("text", joined);
                                                blocks.set(lastIndex, new BulletBlock(bulletBlock.indent, marker, joined));
                                                i++;
                                                continue;
                                            }
                                        }
                                        // Any other non-empty line is buffered trimmed. Adjacent
                                        // buffered lines are joined with newlines when the
                                        // paragraph is flushed.
                                        paragraph.add(trimmed);
                                        i++;
                                    }
                                    // Reached after a paragraph line or a quote. Either way the
                                    // next indented line no longer continues a list item.
                                    inList = false;
                                    continue;
                                }
                                // Any buffered paragraph goes out before the rule, so the rule
                                // lands between the paragraph and whatever follows.
                                flushParagraph(paragraph, blocks);
                                blocks.add(HorizontalRule.INSTANCE);
                            }
                            i++;
                            inList = false;
                            continue;
                        }
                        // A blank line only ends the current paragraph; it produces no block of
                        // its own.
                        flushParagraph(paragraph, blocks);
                    }
                    i++;
                    inList = false;
                }
                // Flushes a paragraph that runs to the last line. Without this the final paragraph
                // would be lost.
                flushParagraph(paragraph, blocks);
                composer.updateRememberedValue(blocks);
                rememberedValue = blocks;
            }
            Iterable blockList = (List) rememberedValue;
            // Each check uses the caller's bits when they already say "changed" and asks the
            // composer only when they are not conclusive. The styles are rebuilt when either color
            // or linkColor changed.
            boolean colorChanged = ((dirty & 0x380 ^ 0x180) > 256 && composer.changed(color)) || (dirty & 0x180) == 256;
            boolean stylesChanged = (((dirty & 0x1c00 ^ 0xc00) > 2048 && composer.changed(linkColor)) || (dirty & 0xc00) == 2048) | colorChanged;
            Object rememberedValue2 = composer.rememberedValue();
            if (stylesChanged || rememberedValue2 == empty) {
                // The inline code background is the text color at 14% alpha, so it follows the
                // current text color without a separate theme value.
                rememberedValue2 = new MdInlineStyles(Color2.withAlpha(0.14F, color), linkColor);
                composer.updateRememberedValue(rememberedValue2);
            }
            MdInlineStyles mdInlineStyles = (MdInlineStyles) rememberedValue2;
            Arrangement top = Arrangements.TOP;
            MeasureContext spacing = new MeasureContext(6);
            // Shifting right by 3 moves color's slot (0x380) down to the 0x70 slot, which is where
            // renderBlock expects its second parameter. Block and styles slots stay zero, so
            // renderBlock compares those itself.
            int blockChanged = dirty >> 3;
            MeasurePolicy measurePolicy = MeasurePolicies.rememberBoxMeasurePolicy(spacing, Alignments.START, composer, 6);
            int compositeKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap currentCompositionLocalScope = composer.getCurrentCompositionLocalMap();
            Modifier materialize = ModifierKt.materialize(modifier, composer);
            NodeFactory constructor = UiNodeSetters.CONSTRUCTOR;
            // Creates the layout node on first insertion and reuses it afterwards. The setters
            // that follow must run between startReusableNode and endNode so that they apply to
            // this node.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Compose.set(measurePolicy, UiNodeSetters.SET_MEASURE_POLICY, composer);
            Compose.set(currentCompositionLocalScope, UiNodeSetters.SET_LOCAL_MAP, composer);
            SetterBlock setKeyHash = UiNodeSetters.SET_KEY_HASH;
            // The key hash is written only on insertion or when it differs from the remembered
            // one, which avoids a redundant update on every recomposition.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                NodeHelpers.setKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash);
            }
            Compose.set(materialize, UiNodeSetters.SET_MODIFIER, composer);
            composer.startReplaceGroup(-1332493860);
            // Each block is composed as a child of the box node, in source order, inside one
            // replace group that endReplaceGroup closes before the node ends.
            for (Block block : (Iterable<Block>) blockList) {
                renderBlock(block, color, mdInlineStyles, composer, blockChanged & 0x70);
            }
            composer.endReplaceGroup();
            composer.endNode();
        }
        ScopeUpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            // Registers a VoiceLabel built from the same arguments with the restart scope, so this
            // function can be re-entered on its own when its inputs are invalidated.
            updateScope.updateScope(new VoiceLabel(markdown, modifier, color, linkColor, changed));
        }
    }

    public static final void renderBlock(Block block, long color, MdInlineStyles mdInlineStyles, Composer composer, int changed) {
        composer.startRestartGroup(1241718086);
        int dirty;
        // For each parameter whose slot the caller left at zero, asks the composer whether it
        // changed and records the bit pair in that slot. Slots the caller already filled are kept
        // unchanged.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(block) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(color) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(mdInlineStyles) ? 256 : 128;
        }
        // Skips only when block, color and styles all read unchanged, bit 0 is clear, and skipping
        // is allowed.
        if ((dirty & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            CompositionLocal typographyLocal = LocalTypographyStyles.LOCAL;
            TextStyle body = ((TypographyStyles) composer.consume(typographyLocal)).body;
            Modifier modifierCompanion = Modifier.Companion;
            if (block instanceof Heading) {
                composer.startReplaceGroup(-529636187);
                Heading heading = (Heading) block;
                int level = heading.level;
                TextStyle headingStyle;
                // Level 1 keeps heading1's size and only makes it bold. Level 2 uses heading2 at
                // 18sp bold, and every level from 3 to 6 uses heading3 at 16sp bold.
                if (level != 1) {
                    if (level != 2) {
                        composer.startReplaceGroup(-709812198);
                        headingStyle = MarkdownCompat.copy(((TypographyStyles) composer.consume(typographyLocal)).heading3, 0L, MarkdownCompat.sp(16), FontWeight.BOLD, null, null, 0L, 0L,
                                null, 16777209);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-709815814);
                        headingStyle = MarkdownCompat.copy(((TypographyStyles) composer.consume(typographyLocal)).heading2, 0L, MarkdownCompat.sp(18), FontWeight.BOLD, null, null, 0L, 0L,
                                null, 16777209);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.startReplaceGroup(-709818808);
                    headingStyle = MarkdownCompat.copy(((TypographyStyles) composer.consume(typographyLocal)).heading1, 0L, 0L, FontWeight.BOLD, null, null, 0L, 0L, null, 16777211);
                    composer.endReplaceGroup();
                }
                Modifier padding = app.screens.ScreenCompat.padding(modifierCompanion, 0.0F, 4, 0.0F, 0.0F);
                // Shifting left by 3 moves color's bits into renderText's color slot (0x180) and
                // the styles bits into its 0xc00 slot. 0x6000 marks the modifier slot so
                // renderText does not compare the freshly built padding modifier, and defaults 32
                // leaves textAlign at its default.
                int shifted = dirty << 3;
                renderText(heading.text, headingStyle, color, mdInlineStyles, padding, 0, composer, shifted & 0x1c00 | (shifted & 0x380 | 0x6000), 32);
                composer.endReplaceGroup();
            } else if (block instanceof Paragraph) {
                composer.startReplaceGroup(-709806001);
                // Defaults 48 sets both default bits, for the modifier (0x10) and textAlign
                // (0x20), so a paragraph gets the plain Modifier and the default alignment.
                renderText(((Paragraph) block).text, body, color, mdInlineStyles, null, 0, composer, dirty << 3 & 0x1f80, 48);
                composer.endReplaceGroup();
            } else if (block instanceof BulletBlock) {
                composer.startReplaceGroup(-529061168);
                String text = ((BulletBlock) block).text;
                CompositionLocal localLayoutDirection = LocalsKt.LOCAL_LAYOUT_DIRECTION;
                // The item text decides the layout direction for this subtree, falling back to the
                // inherited direction. An item written in an RTL script therefore lays out right
                // to left even inside LTR content.
                Compose.provideLocal(((ProvidableCompositionLocal) localLayoutDirection).provides(detectLayoutDirection(text, (LayoutDirection) composer.consume(localLayoutDirection))),
                        ComposableLambdaKt.rememberComposableLambda(139895494, new TextItemContent(block, color, body, mdInlineStyles), composer), composer, 56);
                composer.endReplaceGroup();
            } else if (block instanceof Quote) {
                composer.startReplaceGroup(-528408742);
                String text2 = ((Quote) block).text;
                CompositionLocal localLayoutDirection2 = LocalsKt.LOCAL_LAYOUT_DIRECTION;
                // Quotes use the same direction detection as list items, so each quote aligns by
                // the script of its own text.
                Compose.provideLocal(((ProvidableCompositionLocal) localLayoutDirection2).provides(detectLayoutDirection(text2, (LayoutDirection) composer.consume(localLayoutDirection2))),
                        ComposableLambdaKt.rememberComposableLambda(1426377799, new TextItemContent(color, block, body, mdInlineStyles), composer), composer, 56);
                composer.endReplaceGroup();
            } else if (block instanceof CodeBlock) {
                composer.startReplaceGroup(-709753331);
                CodeBlock codeBlock = (CodeBlock) block;
                // Passing 0 leaves every slot open, so renderCodeBlock compares language and code
                // itself.
                renderCodeBlock(codeBlock.language, codeBlock.code, composer, 0);
                composer.endReplaceGroup();
            } else if (block instanceof Table) {
                composer.startReplaceGroup(-709751165);
                // Masking with 0x3fe forwards the table, color and styles slots but drops bit 0.
                renderTable((Table) block, color, mdInlineStyles, composer, dirty & 0x3fe);
                composer.endReplaceGroup();
            } else {
                // A block that matches none of the handled types and is not the rule singleton
                // raises AiException. The empty replace group keeps the group structure balanced
                // before the throw.
                if (!Intrinsics.areEqual(block, HorizontalRule.INSTANCE)) {
                    composer.startReplaceGroup(-709821124);
                    composer.endReplaceGroup();
                    throw new AiException();
                }
                composer.startReplaceGroup(-709749303);
                // The rule is a full-width box 1 unit tall, filled with the text color at 25%
                // alpha.
                BoxKt.Box(app.assistant.ui.OnboardingCompat.background(NodeCompat.height(SizeKt.fillMaxWidth(modifierCompanion,
                        1.0F), 1), Color2.withAlpha(0.25F, color), FocusRects.RECTANGLE), composer, 0);
                composer.endReplaceGroup();
            }
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The final argument of RenderUpdateLambda is 0 here and 1 in renderTable.
            endRestartGroup.updateScope(new RenderUpdateLambda(block, color, mdInlineStyles, changed, 0));
        }
    }

    public static final void renderCodeBlock(String language, String code, Composer composer, int changed) {
        composer.startRestartGroup(893666617);
        // Code gets no modifier or styles parameters, so only language and code take part in the
        // skip check.
        int dirty = (composer.changed(language) ? 4 : 2) | changed | (composer.changed(code) ? 32 : 16);
        if ((dirty & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            CodeColors localContentColors = CodeColors.of(composer);
            long textColor = localContentColors.textColor;
            long background = localContentColors.background;
            boolean colorChanged = composer.changed(textColor);
            Object rememberedValue = composer.rememberedValue();
            Object empty = Composers.EMPTY;
            if (colorChanged || rememberedValue == empty) {
                SyntaxPalette dark = SyntaxPalette.Dark;
                // The palette is picked from the luminance of the code text color:
                // SyntaxPalette.Dark when it is below 0.5, otherwise SyntaxPalette.Light. It is
                // recomputed only when that color changes.
                rememberedValue = FocusRects.luminance(textColor) < 0.5F ? SyntaxPalette.Dark : SyntaxPalette.Light;
                composer.updateRememberedValue(rememberedValue);
            }
            SyntaxPalette highlightPalette = (SyntaxPalette) rememberedValue;
            // Highlighting reruns when the code, the language or the chosen palette changes, so a
            // theme switch re-highlights without the text changing.
            boolean inputsChanged = (dirty & 0x70) == 32 | (dirty & 0xe) == 4 | composer.changed(highlightPalette);
            Object rememberedValue2 = composer.rememberedValue();
            if (inputsChanged || rememberedValue2 == empty) {
                rememberedValue2 = SyntaxHighlighter.highlight(code, language, highlightPalette);
                composer.updateRememberedValue(rememberedValue2);
            }
            AnnotatedString annotatedString = (AnnotatedString) rememberedValue2;
            // Code is always laid out left to right, even when the surrounding content uses RTL.
            Compose.provideLocal(LocalsKt.LOCAL_LAYOUT_DIRECTION.provides(LayoutDirection.Ltr),
                    ComposableLambdaKt.rememberComposableLambda(-933385735, new VoiceLabel(textColor, language, background, annotatedString), composer), composer, 56);
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ScreenContentLambda2(language, changed, 1, code));
        }
    }

    public static final void renderText(String text, TextStyle textStyle, long color, MdInlineStyles mdInlineStyles, Modifier modifier, int textAlign, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(134565941);
        int dirty;
        // Same slot scheme as renderBlock, with six parameters: text at 0xe, textStyle at 0x70,
        // color at 0x380, styles at 0x1c00, modifier at 0xe000 and textAlign at 0x70000.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(textStyle) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(color) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(mdInlineStyles) ? 2048 : 1024;
        }
        // Bit 0x10 of defaults means the modifier was not supplied. Its slot is then marked as
        // known, and Modifier.Companion is substituted below.
        int modifierDefault = defaults & 0x10;
        Modifier modifier2;
        if (modifierDefault != 0) {
            dirty |= 0x6000;
            modifier2 = modifier;
        } else if ((changed & 0x6000) == 0) {
            modifier2 = modifier;
            dirty |= composer.changed(modifier) ? 16384 : 8192;
        } else {
            modifier2 = modifier;
        }
        if ((0x30000 & changed) == 0) {
            int alignChanged;
            // When bit 0x20 says textAlign was not supplied, its slot is recorded as unchanged
            // without asking the composer.
            if ((defaults & 0x20) == 0 && composer.changed(textAlign)) {
                alignChanged = 131072;
            } else {
                alignChanged = 65536;
            }
            dirty |= alignChanged;
        }
        if ((0x12493 & dirty) == 74898 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            Modifier linkModifier = Modifier.Companion;
            // When the caller reports defaults as already resolved, the passed values are used as
            // they stand. Otherwise the defaulted modifier becomes Modifier.Companion and a
            // defaulted textAlign becomes Integer.MIN_VALUE. In both cases the textAlign slot is
            // cleared so the supplied number is not treated as a change.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if ((defaults & 0x20) != 0) {
                    dirty &= ~0x70000;
                }
            } else {
                if (modifierDefault != 0) {
                    modifier2 = linkModifier;
                }
                if ((defaults & 0x20) != 0) {
                    textAlign = Integer.MIN_VALUE;
                    dirty &= ~0x70000;
                }
            }
            composer.endDefaults();
            // The AnnotatedString depends only on the text and the styles, so a change of
            // textStyle or color alone reuses the parsed string.
            boolean textChanged = (dirty & 0xe) == 4 | (dirty & 0x1c00) == 2048;
            Object rememberedValue = composer.rememberedValue();
            Object empty = Composers.EMPTY;
            if (textChanged || rememberedValue == empty) {
                // Line-break tags are replaced before inline parsing, so "a<BR/>b" reaches
                // appendInline as "a\nb".
                String normalized = lineBreakRegex.replace(text, "\n");
                AnnotatedStringBuilder annotatedStringBuilder = new AnnotatedStringBuilder();
                appendInline(annotatedStringBuilder, normalized, mdInlineStyles, 0);
                rememberedValue = annotatedStringBuilder.toAnnotatedString();
                composer.updateRememberedValue(rememberedValue);
            }
            AnnotatedString annotatedString = (AnnotatedString) rememberedValue;
            UriHandler uriHandler = (UriHandler) composer.consume(LocalsKt.LOCAL_URI_HANDLER);
            Object rememberedValue2 = composer.rememberedValue();
            // This state starts as null and is remembered once for the life of this call site.
            // CollectCoroutine and the ValueSetter below both receive the same instance.
            if (rememberedValue2 == empty) {
                rememberedValue2 = Compose.mutableStateOf(null, StateMarker.STRUCTURAL);
                composer.updateRememberedValue(rememberedValue2);
            }
            MutableState mutableState = (MutableState) rememberedValue2;
            boolean stringChanged = composer.changed(annotatedString);
            Object rememberedValue3 = composer.rememberedValue();
            if (stringChanged || rememberedValue3 == empty) {
                // Scans the whole string for "URL" annotations, which appendInline adds through
                // pushUrl for both explicit and bare links.
                rememberedValue3 = !annotatedString.getStringAnnotations("URL", 0, annotatedString.getText().length()).isEmpty();
                composer.updateRememberedValue(rememberedValue3);
            }
            // The link handler modifier is attached only when links exist, so plain text gets no
            // link handling.
            if ((Boolean) rememberedValue3) {
                composer.startReplaceGroup(1650022637);
                boolean handlerChanged = composer.changed(annotatedString) | composer.changedInstance(uriHandler);
                Object rememberedValue4 = composer.rememberedValue();
                if (handlerChanged || rememberedValue4 == empty) {
                    rememberedValue4 = new CollectCoroutine(annotatedString, uriHandler, mutableState, null);
                    composer.updateRememberedValue(rememberedValue4);
                }
                linkModifier = TextLinkModifier.withLinkHandler(linkModifier, annotatedString, (Function2) rememberedValue4);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1650675125);
                composer.endReplaceGroup();
            }
            // The caller's modifier comes first and the link modifier after it; without links the
            // second is just Modifier.Companion.
            Modifier modifier3 = modifier2.then(linkModifier);
            TextAlign align = new TextAlign(textAlign);
            Object rememberedValue5 = composer.rememberedValue();
            if (rememberedValue5 == empty) {
                rememberedValue5 = new ValueSetter(mutableState, 11);
                composer.updateRememberedValue(rememberedValue5);
            }
            // Forwards the change bits of color, textAlign and textStyle into the slots Text
            // reads. Text can then skip on its own when none of them changed.
            TextKt.Text(annotatedString, modifier3, color, 0L, 0L, align, 0L, 0, false, 0, 0, null, (Function1) rememberedValue5, textStyle, composer,
                    dirty & 0x380 | dirty << 12 & 0x70000000, dirty << 18 & 0x1c00000 | 0x180000, 65016);
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Stores modifier2 and textAlign as they were passed, before defaults were
            // substituted, together with the original defaults mask, so a restart resolves the
            // defaults the same way.
            endRestartGroup.updateScope(new TextLineContent(text, textStyle, color, mdInlineStyles, modifier2, textAlign, changed, defaults));
        }
    }

    public static final void renderTable(Table table, long color, MdInlineStyles mdInlineStyles, Composer composer, int changed) {
        composer.startRestartGroup(1874035570);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(table) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(color) ? 32 : 16;
        }
        // Fills the styles slot inline and then applies the same skip rule as renderBlock: all
        // three slots unchanged, bit 0 clear, and skipping allowed.
        if ((((changed & 0x180) == 0 ? dirty | (composer.changed(mdInlineStyles) ? 256 : 128) : dirty) & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            int size = table.header.size();
            boolean tableChanged = composer.changed(table);
            Object rememberedValue = composer.rememberedValue();
            ArrayList header = table.header;
            int totalWidth = 0;
            // Column widths are recomputed only when the table changes. Color or style changes
            // reuse them.
            if (tableChanged || rememberedValue == Composers.EMPTY) {
                ArrayList columnWidths = new ArrayList<>(size);
                rememberedValue = columnWidths;
                for (int column = 0; column < size; column++) {
                    int length = ((String) header.get(column)).length();
                    for (List row : (ArrayList<List>) table.rows) {
                        length = Math.max(length, ((String) row.get(column)).length());
                    }
                    // Width is the longest character count in the column times 8, plus 28, clamped
                    // to 72–200. For example, 5 characters give 68, raised to 72; 12 give 124; and
                    // 30 give 268, capped at 200.
                    columnWidths.add(Integer.valueOf(EdgeToEdgeUtils.clamp(length * 8 + 28, 72, 200)));
                }
                composer.updateRememberedValue(rememberedValue);
            }
            List list = (List) rememberedValue;
            Intrinsics.checkNotNullParameter("<this>", list);
            // totalWidth sums the remembered widths on every composition. It starts at 0, so a
            // table without columns gets width 0.
            Iterator it = list.iterator();
            while (it.hasNext()) {
                totalWidth += ((Number) it.next()).intValue();
            }
            // Direction is decided from the header cells joined by spaces, so a header written in
            // an RTL script flips the whole table.
            String text = ListUtils.joinToString(header, " ", null, null, null, 62);
            CompositionLocal localLayoutDirection = LocalsKt.LOCAL_LAYOUT_DIRECTION;
            LayoutDirection layoutDirection = detectLayoutDirection(text, (LayoutDirection) composer.consume(localLayoutDirection));
            long borderColor = Color2.withAlpha(0.25F, color);
            TextStyle tableStyle = ((TypographyStyles) composer.consume(LocalTypographyStyles.LOCAL)).table;
            // Header cells use the table text style made bold. Body cells get the plain table
            // style, and borders use the text color at 25% alpha.
            TextStyle headerStyle = MarkdownCompat.copy(tableStyle, 0L, 0L, FontWeight.BOLD, null, null, 0L, 0L, null, 16777211);
            Compose.provideLocal(((ProvidableCompositionLocal) localLayoutDirection).provides(layoutDirection),
                    ComposableLambdaKt.rememberComposableLambda(805271218, new ListBlockContent(borderColor, totalWidth, color, table, size, list, headerStyle, mdInlineStyles, tableStyle), composer),
                    composer, 56);
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new RenderUpdateLambda(table, color, mdInlineStyles, changed, 1));
        }
    }

    public static final void appendInline(AnnotatedStringBuilder annotatedStringBuilder, String str, MdInlineStyles mdInlineStyles, int depth) {
        // Plain characters build up in sb. Before any styled span starts, flushBuilder appends
        // them, so the preceding text never picks up the span's style.
        int length = str.length();
        StringBuilder sb = new StringBuilder();
        int i3 = 0;
        while (i3 < length) {
            char charAt = str.charAt(i3);
            if (charAt == '\\') {
                int next = i3 + 1;
                // A backslash before one of the listed punctuation characters emits that character
                // literally and skips both: "\*x\*" renders as "*x*". Before any other character
                // the backslash is kept.
                if (next < length && StringUtils.indexOf("\\`*_{}[]()#+-.!|~>", str.charAt(next), 0, 6) >= 0) {
                    sb.append(str.charAt(next));
                    i3 += 2;
                    continue;
                }
            }
            // Counts the run of opening backticks. The span closes at the next run of the same
            // length, so "``a`b``" yields the code text "a`b".
            if (charAt == '`') {
                int ticks = 1;
                int start;
                while (true) {
                    start = i3 + ticks;
                    if (start >= length || str.charAt(start) != '`') {
                        break;
                    }
                    ticks++;
                }
                int end = StringUtils.indexOfString(str, StringChecks.repeat(ticks, "`"), start, false, 4);
                // end must lie beyond start, so an empty span such as "``" never becomes code.
                // When no closing run exists, the backticks fall through as literal text.
                if (end > start) {
                    flushBuilder(annotatedStringBuilder, sb);
                    FontFamily monospace = FontFamilies.MONOSPACE;
                    long fontSize = MarkdownCompat.em((float) 0.92);
                    long codeBackground = mdInlineStyles.codeBackground;
                    int pushStyle = annotatedStringBuilder.pushStyle(new SpanStyle(0L, fontSize, null, null, null, monospace, null, 0L, null, null, null, codeBackground, null, null,
                            63453));
                    try {
                        String substring2 = str.substring(start, end);
                        Intrinsics.checkNotNullExpressionValue("substring(...)", substring2);
                        // Code content is trimmed and appended as is. It is not scanned for
                        // further markup.
                        annotatedStringBuilder.append(StringUtils.trim(substring2).toString());
                    } finally {
                        annotatedStringBuilder.popTo(pushStyle);
                    }
                    // Resumes after the closing run, skipping as many backticks as opened the
                    // span.
                    i3 = end + ticks;
                    continue;
                }
            }
            TextDecorations underline = TextDecorations.UNDERLINE;
            if (charAt == '[') {
                int labelStart = i3 + 1;
                // The label ends at the first "](" after the bracket, and the URL ends at the
                // first ")" after that.
                int labelEnd = StringUtils.indexOfString(str, "](", labelStart, false, 4);
                if (labelEnd > i3) {
                    int urlStart = labelEnd + 2;
                    int urlEnd = StringUtils.indexOf(str, ')', urlStart, 4);
                    if (urlEnd > labelEnd) {
                        String substring3 = str.substring(labelStart, labelEnd);
                        Intrinsics.checkNotNullExpressionValue("substring(...)", substring3);
                        String substring = str.substring(urlStart, urlEnd);
                        Intrinsics.checkNotNullExpressionValue("substring(...)", substring);
                        String url = StringUtils.trim(substring).toString();
                        if (substring3.length() > 0) {
                            String scheme = StringUtils.trim(url).toString().toLowerCase(Locale.ROOT);
                            Intrinsics.checkNotNullExpressionValue("toLowerCase(...)", scheme);
                            if (StringChecks.startsWith(scheme, "https://", false) || StringChecks.startsWith(scheme, "http://", false)
                                    || (StringChecks.startsWith(scheme, "mailto:", false) || StringChecks.startsWith(scheme, "tel:", false))) {
                                flushBuilder(annotatedStringBuilder, sb);
                                // The URL annotation wraps the underlined link-colored style. The
                                // style is popped by its index in the finally block and the URL by
                                // the pop() after it, so both close in reverse order of opening.
                                annotatedStringBuilder.pushUrl(url);
                                int pushStyle2 = annotatedStringBuilder.pushStyle(new SpanStyle(mdInlineStyles.linkColor, 0L, null, null, null, null, null, 0L, null, null, null,
                                        0L, underline, null, 61438));
                                int nextDepth = depth + 1;
                                try {
                                    appendInline(annotatedStringBuilder, substring3, mdInlineStyles, nextDepth);
                                } finally {
                                    annotatedStringBuilder.popTo(pushStyle2);
                                }
                                annotatedStringBuilder.pop();
                                i3 = urlEnd + 1;
                                continue;
                            }
                        }
                    }
                }
            }
            if (charAt == 'h' && (StringChecks.regionMatches(i3, str, "https://", false) || StringChecks.regionMatches(i3, str, "http://", false))
                    && (i3 == 0 || !Character.isLetterOrDigit(str.charAt(i3 - 1)))) {
                int i7 = i3;
                // The URL extends until a character NumericUtils.isBoundary accepts, or until "<"
                // or ">".
                while (i7 < length && !NumericUtils.isBoundary(str.charAt(i7)) && str.charAt(i7) != '<' && str.charAt(i7) != '>') {
                    i7++;
                }
                // Trailing punctuation is not part of a bare URL
                while (i7 > i3 && StringUtils.indexOf(".,;:!?)\"'", str.charAt(i7 - 1), 0, 6) >= 0) {
                    i7--;
                }
                String substring4 = str.substring(i3, i7);
                Intrinsics.checkNotNullExpressionValue("substring(...)", substring4);
                if (substring4.length() > 10) {
                    flushBuilder(annotatedStringBuilder, sb);
                    annotatedStringBuilder.pushUrl(substring4);
                    int pushStyle3 = annotatedStringBuilder.pushStyle(new SpanStyle(mdInlineStyles.linkColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, underline, null,
                            61438));
                    try {
                        annotatedStringBuilder.append(substring4);
                    } finally {
                        annotatedStringBuilder.popTo(pushStyle3);
                    }
                    annotatedStringBuilder.pop();
                    i3 = i7;
                    continue;
                }
            }
            // Emphasis nests at most five levels deep
            if (depth < 5 && (charAt == '*' || charAt == '_')) {
                boolean z = charAt == '_';
                // For underscores, z2 holds only when the underscore does not follow a letter or
                // digit, so "snake_case_name" keeps its underscores. An asterisk always passes
                // this test.
                boolean z2 = !z || i3 == 0 || !Character.isLetterOrDigit(str.charAt(i3 - 1));
                if (z2) {
                    int third = i3 + 2;
                    // Tries triple, then double, then single delimiters, so "***x***" becomes bold
                    // italic rather than bold around an italic. Each opener needs a following
                    // character that is not a boundary.
                    if (third < length && str.charAt(i3 + 1) == charAt && str.charAt(third) == charAt) {
                        int start = i3 + 3;
                        if (start < length && !NumericUtils.isBoundary(str.charAt(start))) {
                            int indexOfClosingDelimiter = indexOfClosingDelimiter(start, str, "" + charAt + charAt + charAt, z);
                            if (indexOfClosingDelimiter > 0) {
                                flushBuilder(annotatedStringBuilder, sb);
                                int pushStyle4 = annotatedStringBuilder.pushStyle(new SpanStyle(0L, 0L, FontWeight.BOLD, new FontStyle(1), null, null, null, 0L, null,
                                        null, null, 0L, null, null, 65523));
                                try {
                                    String substring5 = str.substring(start, indexOfClosingDelimiter);
                                    Intrinsics.checkNotNullExpressionValue("substring(...)", substring5);
                                    appendInline(annotatedStringBuilder, substring5, mdInlineStyles, depth + 1);
                                } finally {
                                    annotatedStringBuilder.popTo(pushStyle4);
                                }
                                // Skips past the closing triple. With "***ab***" the content
                                // starts at 3, the closing run is found at 5, and scanning resumes
                                // at 8.
                                i3 = indexOfClosingDelimiter + 3;
                                continue;
                            }
                        }
                    }
                }
                if (z2) {
                    int start = i3 + 2;
                    // "**bold**" opens with content starting at 2 and closes at 6, so the span
                    // holds "bold" and scanning resumes at 8.
                    if (start < length && str.charAt(i3 + 1) == charAt && !NumericUtils.isBoundary(str.charAt(start))) {
                        int indexOfClosingDelimiter2 = indexOfClosingDelimiter(start, str, "" + charAt + charAt, z);
                        if (indexOfClosingDelimiter2 > 0) {
                            flushBuilder(annotatedStringBuilder, sb);
                            int pushStyle5 = annotatedStringBuilder.pushStyle(new SpanStyle(0L, 0L, FontWeight.BOLD, null, null, null, null, 0L, null, null, null, 0L,
                                    null, null, 65531));
                            try {
                                String substring6 = str.substring(start, indexOfClosingDelimiter2);
                                Intrinsics.checkNotNullExpressionValue("substring(...)", substring6);
                                appendInline(annotatedStringBuilder, substring6, mdInlineStyles, depth + 1);
                            } finally {
                                annotatedStringBuilder.popTo(pushStyle5);
                            }
                            i3 = indexOfClosingDelimiter2 + 2;
                            continue;
                        }
                    }
                }
                if (z2) {
                    int start = i3 + 1;
                    // A single delimiter must not be followed by the same character. A doubled run
                    // that failed to close above therefore does not fall back to two nested
                    // italics.
                    if (start < length && str.charAt(start) != charAt && !NumericUtils.isBoundary(str.charAt(start))) {
                        int indexOfClosingDelimiter3 = indexOfClosingDelimiter(start, str, String.valueOf(charAt), z);
                        if (indexOfClosingDelimiter3 > 0) {
                            flushBuilder(annotatedStringBuilder, sb);
                            int pushStyle6 = annotatedStringBuilder.pushStyle(new SpanStyle(0L, 0L, null, new FontStyle(1), null, null, null, 0L, null, null,
                                    null, 0L, null, null, 65527));
                            try {
                                String substring7 = str.substring(start, indexOfClosingDelimiter3);
                                Intrinsics.checkNotNullExpressionValue("substring(...)", substring7);
                                appendInline(annotatedStringBuilder, substring7, mdInlineStyles, depth + 1);
                            } finally {
                                annotatedStringBuilder.popTo(pushStyle6);
                            }
                            i3 = indexOfClosingDelimiter3 + 1;
                            continue;
                        }
                    }
                }
            }
            if (charAt == '~') {
                int start = i3 + 2;
                // Strikethrough requires a doubled tilde and the same depth limit as emphasis. A
                // single "~" stays literal.
                if (start < length && str.charAt(i3 + 1) == '~' && !NumericUtils.isBoundary(str.charAt(start)) && depth < 5) {
                    int indexOfClosingDelimiter4 = indexOfClosingDelimiter(start, str, "~~", false);
                    if (indexOfClosingDelimiter4 > 0) {
                        flushBuilder(annotatedStringBuilder, sb);
                        int pushStyle7 = annotatedStringBuilder.pushStyle(new SpanStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L,
                                TextDecorations.LINE_THROUGH, null, 61439));
                        try {
                            String substring8 = str.substring(start, indexOfClosingDelimiter4);
                            Intrinsics.checkNotNullExpressionValue("substring(...)", substring8);
                            appendInline(annotatedStringBuilder, substring8, mdInlineStyles, depth + 1);
                        } finally {
                            annotatedStringBuilder.popTo(pushStyle7);
                        }
                        i3 = indexOfClosingDelimiter4 + 2;
                        continue;
                    }
                }
            }
            // Any character that started no construct, including an opener whose closing delimiter
            // was not found, is kept as plain text.
            sb.append(charAt);
            i3++;
        }
        // Flushes trailing plain text; without this the end of the string would be dropped.
        flushBuilder(annotatedStringBuilder, sb);
    }

    public static final int indexOfClosingDelimiter(int from, String str, String delimiter, boolean z) {
        // Searches forward from each candidate until one qualifies. Returns -1 when none does,
        // which callers treat as "not a span".
        int index = StringUtils.indexOfString(str, delimiter, from, false, 4);
        while (index >= 0) {
            char charAt2 = ' ';
            char charAt;
            // Start and end of the string both count as a space, so a delimiter at either edge
            // sees a space as its neighbour.
            if (index > 0) {
                charAt = str.charAt(index - 1);
            } else {
                charAt = ' ';
            }
            int after = delimiter.length() + index;
            if (after < str.length()) {
                charAt2 = str.charAt(after);
            }
            int length = delimiter.length();
            // A single-character delimiter must not be part of a doubled run
            boolean adjacent = length == 1 && (after < str.length() && charAt2 == delimiter.charAt(0) || index > 0 && charAt == delimiter.charAt(0));
            boolean isBoundary = NumericUtils.isBoundary(charAt);
            boolean closesWord = !(z && Character.isLetterOrDigit(charAt2));
            // A closing delimiter qualifies when it is not directly preceded by a boundary
            // character, and when, for underscores, no letter or digit follows it. It must also
            // lie strictly after from, so the content is never empty. With "_x_y" the closing
            // underscore is followed by "y" and is rejected.
            if (!adjacent && !isBoundary && closesWord && index > from) {
                return index;
            }
            // The next search starts one position later, so overlapping runs are tried at every
            // offset.
            index = StringUtils.indexOfString(str, delimiter, index + 1, false, 4);
        }
        return -1;
    }

    public static final void flushBuilder(AnnotatedStringBuilder annotatedStringBuilder, StringBuilder sb) {
        // An empty buffer appends nothing. After appending, the buffer is cleared, because callers
        // reuse it for the next run of plain text.
        if (sb.length() > 0) {
            String sb2 = sb.toString();
            Intrinsics.checkNotNullExpressionValue("toString(...)", sb2);
            annotatedStringBuilder.append(sb2);
            sb.setLength(0);
        }
    }

    // The first strongly directional character decides the direction
    public static final LayoutDirection detectLayoutDirection(String str, LayoutDirection layoutDirection) {
        int length = str.length();
        for (int i = 0; i < length; i++) {
            // Type 1 and type 2 are the right-to-left categories of the Java Character class
            // (Hebrew-style and Arabic), and type 0 is left-to-right. Neutral characters such as
            // digits, spaces and punctuation are passed over.
            byte directionality = Character.getDirectionality(str.charAt(i));
            if (directionality == 1 || directionality == 2) {
                return LayoutDirection.Rtl;
            }
            if (directionality == 0) {
                return LayoutDirection.Ltr;
            }
        }
        // Empty text, or text made only of neutral characters, keeps the inherited direction.
        return layoutDirection;
    }

    public static final void flushParagraph(ArrayList arrayList, ArrayList arrayList2) {
        // Buffered lines become one Paragraph joined with newlines. The buffer is then cleared
        // because the parser reuses the same list for every paragraph.
        if (!arrayList.isEmpty()) {
            arrayList2.add(new Paragraph(ListUtils.joinToString(arrayList, "\n", null, null, null, 62)));
            arrayList.clear();
        }
    }

    public static final ArrayList splitTableRow(String str) {
        String trim = StringUtils.trim(str).toString();
        // At most one pipe is removed from each end, so "| a | b |" and "a | b" both split into
        // ["a", "b"].
        if (StringChecks.startsWith(trim, "|", false)) {
            trim = trim.substring(1);
            Intrinsics.checkNotNullExpressionValue("substring(...)", trim);
        }
        if (StringChecks.endsWith(trim, "|", false)) {
            trim = trim.substring(0, trim.length() - 1);
            Intrinsics.checkNotNullExpressionValue("substring(...)", trim);
        }
        // Splits on every remaining pipe and trims each cell. "|a||b|" gives ["a", "", "b"], and
        // empty cells are kept as positions.
        Iterable split = StringUtils.split(trim, new String[]{"|"}, 6);
        ArrayList arrayList = new ArrayList<>(CollectionSizes.sizeOrDefault(split, 10));
        for (String cell : (Iterable<String>) split) {
            arrayList.add(StringUtils.trim(cell).toString());
        }
        return arrayList;
    }
}
