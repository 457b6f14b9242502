/*
 * Compose content lambda that draws a Markdown table. The table sits in a rounded, bordered column
 * that scrolls sideways and holds one tinted header row plus one row for each body entry of the
 * Table, with every row split into fixed-width cells. Column widths come from sizes and the column
 * count from count. Each cell's text goes through MarkdownKt.renderText with the alignment stored
 * for its column. Every UI node is emitted by hand in the same order (start a reusable node,
 * create or reuse it, set measure policy, locals, key hash and modifier, then end it), so the
 * start and end calls must stay strictly nested.
 */
package app.assist;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import app.assistant.ui.OnboardingCompat;
import app.graphics.canvas.Color2;
import app.localmodels.NodeCompat;
import app.screens.ScreenCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import androidx.compose.foundation.BorderModifierNodeElement;

public final class ListBlockContent implements Function2 {
    /**
     * Used as the border and divider colour, not as a fill.
     */
    public final long backgroundColor;
    /**
     * Number of columns drawn in each row; sizes, table.header, table.aligns and every body row
     * must each hold at least this many entries, or get throws IndexOutOfBoundsException.
     */
    public final int count;
    public final Table content;
    public final MdInlineStyles modifier;
    /**
     * Width given to the header row, every body row and every divider line.
     */
    public final int spacing;
    /**
     * Per-column cell widths, read as Number and converted to int when used.
     */
    public final List sizes;
    /**
     * Style for body cells; header cells use textStyle.
     */
    public final TextStyle subTextStyle;
    public final TextStyle textStyle;
    public final long textColor;

    public ListBlockContent(long backgroundColor, int spacing, long textColor, Table content, int count, List sizes, TextStyle textStyle, MdInlineStyles modifier, TextStyle subTextStyle) {
        this.backgroundColor = backgroundColor;
        this.spacing = spacing;
        this.textColor = textColor;
        this.content = content;
        this.count = count;
        this.sizes = sizes;
        this.textStyle = textStyle;
        this.modifier = modifier;
        this.subTextStyle = subTextStyle;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        // Runs the body unless the low two bits of the changed flags equal 2 and the composer
        // allows skipping, the usual Compose signal that nothing this lambda reads has changed.
        if ((((Integer) changedObj).intValue() & 3) != 2 || !composer.getSkipping()) {
            Modifier base = Modifier.Companion;
            // Serves both as the corner radius for the clip and border and as the first padding
            // value of every cell.
            float cornerSize = 8;
            Modifier clipped = ClipKt.clip(base, ScreenCompat.roundedCorner(cornerSize));
            float lineWidth = 1;
            Shape borderShape = ScreenCompat.roundedCorner(cornerSize);
            long lineColor = this.backgroundColor;
            androidx.compose.ui.graphics.SolidColor borderBrush = ScreenCompat.solidColor(lineColor);
            // Clip first, then draw the 1-wide border on the clipped shape, then make the result
            // scroll sideways; the scroll state is remembered, so the position survives
            // recomposition.
            Modifier scrolled = androidx.compose.foundation.ScrollKt.horizontalScroll(MarkdownCompat.border(clipped, lineWidth, borderBrush, borderShape), androidx.compose.foundation.ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false);

            // Outer column holding the header row and every body row
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int columnKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, scrolled);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // A node is created only on first insertion; on recomposition the existing node in
            // this slot is reused, and the setters below update it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            NodeCompat.set(columnPolicy, setPolicy, composer);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            NodeCompat.set(columnLocals, setLocals, composer);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only for a new node or when it differs from the remembered
            // value.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(columnKeyHash))) {
                NodeCompat.setKeyHash(columnKeyHash, composer, setKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            NodeCompat.set(columnModifier, setModifier, composer);

            // Header row on a lightly tinted background
            float rowWidth = this.spacing;
            Modifier headerSized = MarkdownCompat.width(base, rowWidth);
            long textColor = this.textColor;
            // The header fill is textColor at 10% alpha, drawn as a plain rectangle inside the
            // rounded clip.
            long headerBackground = Color2.withAlpha(0.1f, textColor);
            Shape rectangle = RectangleShapeKt.getRectangleShape();
            Modifier headerModifier = OnboardingCompat.background(headerSized, headerBackground, rectangle);
            Arrangement.Horizontal rowArrangement = Arrangement.INSTANCE.getStart();
            Alignment.Vertical rowAlignment = Alignment.Companion.getTop();
            MeasurePolicy headerPolicy = RowKt.rowMeasurePolicy(rowArrangement, rowAlignment, composer, 0);
            int headerKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap headerLocals = composer.getCurrentCompositionLocalMap();
            Modifier headerNodeModifier = ComposedModifierKt.materializeModifier(composer, headerModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeCompat.set(headerPolicy, setPolicy, composer);
            NodeCompat.set(headerLocals, setLocals, composer);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(headerKeyHash))) {
                NodeCompat.setKeyHash(headerKeyHash, composer, setKeyHash);
            }
            NodeCompat.set(headerNodeModifier, setModifier, composer);
            // The replace group around the loop keeps slot positions consistent when the number of
            // header cells changes between compositions.
            composer.startReplaceGroup(-1712721549);
            Alignment cellAlignment = Alignment.Companion.getTopStart();
            Table table = this.content;
            int columnCount = this.count;
            List sizes = this.sizes;
            MdInlineStyles inlineStyles = this.modifier;
            // One Box per column. With count 3 and sizes [80, 120, 60], the header cells are 80,
            // 120 and 60 wide, each padded by 8 and 6.
            for (int column = 0; column < columnCount; column++) {
                Modifier cellModifier = MarkdownCompat.padding(MarkdownCompat.width(base,
                        ((Number) sizes.get(column)).intValue()), cornerSize, 6);
                MeasurePolicy cellPolicy = BoxKt.maybeCachedBoxMeasurePolicy(cellAlignment, false);
                int cellKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap cellLocals = composer.getCurrentCompositionLocalMap();
                Modifier cellNodeModifier = ComposedModifierKt.materializeModifier(composer, cellModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                NodeCompat.set(cellPolicy, setPolicy, composer);
                NodeCompat.set(cellLocals, setLocals, composer);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(cellKeyHash))) {
                    NodeCompat.setKeyHash(cellKeyHash, composer, setKeyHash);
                }
                NodeCompat.set(cellNodeModifier, setModifier, composer);
                // Header text and alignment are looked up by column index; the int value of
                // TextAlign is what renderText receives.
                String header = (String) table.header.get(column);
                int align = ((style.TextAlign) table.aligns.get(column)).value;
                MarkdownKt.renderText(header, this.textStyle, textColor, inlineStyles, null, align, composer, 0, 16);
                composer.endNode();
            }
            composer.endReplaceGroup();
            // Closes the header row node; the outer column node stays open for the body rows.
            composer.endNode();

            // Body rows, each preceded by a divider line
            composer.startReplaceGroup(115771809);
            for (List<String> row : (List<List<String>>) table.rows) {
                // Divider: a Box as wide as the row and lineWidth (1) high, filled with
                // backgroundColor. One is drawn above every body row, including the first, which
                // separates it from the header.
                BoxKt.Box(OnboardingCompat.background(NodeCompat.height(MarkdownCompat.width(base,
                        rowWidth), lineWidth), lineColor, rectangle), composer, 0);
                Modifier rowModifier = MarkdownCompat.width(base, rowWidth);
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), rowAlignment, composer, 0);
                int rowKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                Modifier rowNodeModifier = ComposedModifierKt.materializeModifier(composer, rowModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                NodeCompat.set(rowPolicy, setPolicy, composer);
                NodeCompat.set(rowLocals, setLocals, composer);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(rowKeyHash))) {
                    NodeCompat.setKeyHash(rowKeyHash, composer, setKeyHash);
                }
                NodeCompat.set(rowNodeModifier, setModifier, composer);
                composer.startReplaceGroup(-1250951082);
                // Cells repeat the header cell layout, so the columns line up. Entries past count
                // in a row are ignored, and a row shorter than count throws.
                for (int column = 0; column < columnCount; column++) {
                    Modifier cellModifier = MarkdownCompat.padding(MarkdownCompat.width(base,
                            ((Number) sizes.get(column)).intValue()), cornerSize, 6);
                    MeasurePolicy cellPolicy = BoxKt.maybeCachedBoxMeasurePolicy(cellAlignment, false);
                    int cellKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap cellLocals = composer.getCurrentCompositionLocalMap();
                    Modifier cellNodeModifier = ComposedModifierKt.materializeModifier(composer, cellModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeCompat.set(cellPolicy, setPolicy, composer);
                    NodeCompat.set(cellLocals, setLocals, composer);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(cellKeyHash))) {
                        NodeCompat.setKeyHash(cellKeyHash, composer, setKeyHash);
                    }
                    NodeCompat.set(cellNodeModifier, setModifier, composer);
                    String cell = row.get(column);
                    int align = ((style.TextAlign) table.aligns.get(column)).value;
                    // Body cells use subTextStyle but share textColor and the inline styles with
                    // the header.
                    MarkdownKt.renderText(cell, this.subTextStyle, textColor, inlineStyles, null, align, composer, 0, 16);
                    composer.endNode();
                }
                composer.endReplaceGroup();
                composer.endNode();
            }
            // Closes the body replace group and then the outer column node, matching the two opens
            // above.
            composer.endReplaceGroup();
            composer.endNode();
        } else {
            // When skipped, the table emitted last time stays as it is.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
