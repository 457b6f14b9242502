/*
 * Compose content lambdas for two kinds of Markdown item: a bullet item, drawn as its marker
 * followed by its text, and a quote, drawn as a thin vertical bar beside faded text. The
 * constructor chosen fixes kind, and invoke branches on it. Each branch emits one Row node by hand
 * and renders the main text through MarkdownKt.renderText with weight 1, so the text takes the
 * space left in the row.
 */
package app.assist;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import app.assistant.ui.OnboardingCompat;
import app.graphics.canvas.Color2;
import app.localmodels.NodeCompat;
import app.screens.ScreenCompat;
import app.ui.UiCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.foundation.layout.LayoutWeightElement;

public final class TextItemContent implements Function2 {
    public final long color;
    public final TextStyle textStyle;
    public final Block block;
    public final MdInlineStyles modifier;
    /**
     * 0 means bullet and 1 means quote; only the constructors set it.
     */
    public final int kind;

    /**
     * Colour-first argument order selects the quote branch, so block must then be a Quote.
     */
    public TextItemContent(long color, Block block, TextStyle textStyle, MdInlineStyles modifier) {
        this.kind = 1;
        this.color = color;
        this.block = block;
        this.textStyle = textStyle;
        this.modifier = modifier;
    }

    /**
     * Block-first argument order selects the bullet branch, so block must then be a BulletBlock.
     */
    public TextItemContent(Block block, long color, TextStyle textStyle, MdInlineStyles modifier) {
        this.kind = 0;
        this.block = block;
        this.color = color;
        this.textStyle = textStyle;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0: {
                // Bullet item: marker followed by the item text
                Composer composer = (Composer) composerObj;
                // Skips when the low two bits of the changed flags are 2 and the composer allows
                // skipping, keeping the previous output.
                if ((((Integer) changedObj).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Modifier base = Modifier.Companion;
                    BulletBlock bullet = (BulletBlock) this.block;
                    // Each indent level adds 16 of start padding, so indent 2 starts the row 32
                    // in.
                    Modifier indented = MarkdownCompat.paddingStart(base, bullet.indent * 16);
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), composer, 0);
                    int keyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier nodeModifier = ComposedModifierKt.materializeModifier(composer, indented);
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    // Creates the row node on first insertion and reuses it after that; the
                    // setters below update its policy, locals, key hash and modifier, and endNode
                    // closes it after both children.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeCompat.set(rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy(), composer);
                    NodeCompat.set(locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer);
                    Function2 keyHashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is rewritten only for a new node or when the remembered value
                    // differs.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                        NodeCompat.setKeyHash(keyHash, composer, keyHashSetter);
                    }
                    NodeCompat.set(nodeModifier, ComposeUiNode.Companion.getSetModifier(), composer);
                    Modifier markerModifier = MarkdownCompat.widthMin(base, 20);
                    String marker = bullet.marker;
                    long color = this.color;
                    TextStyle textStyle = this.textStyle;
                    // The marker uses the same colour and style as the item text.
                    UiCompat.text(marker, markerModifier, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 48, 0, 65528);
                    if (!(1.0f > 0.0)) {
                        throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero");
                    }
                    // Weight 1 without fill gives the text up to the row width left after the
                    // marker.
                    LayoutWeightElement weight = new LayoutWeightElement(1.0f, false);
                    MarkdownKt.renderText(bullet.text, textStyle, color, this.modifier, weight, 0, composer, 0, 32);
                    // Closes the row after both the marker and the text have been emitted.
                    composer.endNode();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Quote: a thin bar followed by the quoted text in a faded colour
                Composer composer = (Composer) composerObj;
                // Same skip rule as the bullet branch.
                if ((((Integer) changedObj).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Modifier base = Modifier.Companion;
                    // The row modifier comes from MarkdownCompat.intrinsicMinHeight; the bar
                    // inside uses fillMaxHeight(1.0f), so it spans whatever height this row is
                    // given.
                    Modifier rowModifier = MarkdownCompat.intrinsicMinHeight();
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), composer, 0);
                    int keyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier nodeModifier = ComposedModifierKt.materializeModifier(composer, rowModifier);
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeCompat.set(rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy(), composer);
                    NodeCompat.set(locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer);
                    Function2 keyHashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                        NodeCompat.setKeyHash(keyHash, composer, keyHashSetter);
                    }
                    NodeCompat.set(nodeModifier, ComposeUiNode.Companion.getSetModifier(), composer);
                    Modifier barModifier = androidx.compose.foundation.layout.SizeKt.fillMaxHeight(MarkdownCompat.width(base, 3), 1.0f);
                    long color = this.color;
                    // The bar is 3 wide, rounded by 2 and filled with the item colour at 45%
                    // alpha, followed by an 8-wide gap before the text.
                    BoxKt.Box(OnboardingCompat.background(barModifier, Color2.withAlpha(0.45f, color), ScreenCompat.roundedCorner(2)), composer, 0);
                    androidx.compose.foundation.layout.SpacerKt.Spacer(MarkdownCompat.width(base, 8), composer, 0);
                    // Quote.getText supplies the text; a non-Quote block here throws
                    // ClassCastException.
                    String text = ((Quote) this.block).getText();
                    font.FontStyle styleOption = new font.FontStyle(1);
                    // Quote text uses a copy of textStyle with font style option 1, drawn in the
                    // item colour at 85% alpha.
                    TextStyle quoteStyle = MarkdownCompat.copy(this.textStyle, 0L, 0L, null, styleOption, null, 0L, 0L, null, 16777207);
                    long quoteColor = Color2.withAlpha(0.85f, color);
                    if (!(1.0f > 0.0)) {
                        throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero");
                    }
                    LayoutWeightElement weight = new LayoutWeightElement(1.0f, false);
                    MarkdownKt.renderText(text, quoteStyle, quoteColor, this.modifier, weight, 0, composer, 0, 32);
                    composer.endNode();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
