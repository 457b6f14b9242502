/*
 * Composes text in one of two forms chosen by kind, which is fixed by the constructor that was
 * used. Form 0 forwards its text, a Modifier and two colors to MarkdownKt.renderMarkdown. Form 1
 * draws a full-width box with rounded corners and a background color. Inside it sit an optional
 * dimmed label and a monospace annotated body, limited to a height of 220 and scrollable in both
 * directions. The two constructors fill the same fields with different meanings, and invoke casts
 * payload according to kind.
 */
package app.assist;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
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
import app.ui.UiCompat;
import app.util.ComposeCalls;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.ui.text.AnnotatedString;
import kotlin.text.StringsKt;
import app.MessageFormatter;

public final class VoiceLabel implements Function2 {
    /**
     * 0 for the markdown form, 1 for the framed form; any value other than 0 takes the framed
     * branch.
     */
    public final int kind;
    public final long background;
    public final String text;
    public final long textColor;
    /**
     * Holds a Modifier in the markdown form and an AnnotatedString in the framed form.
     */
    public final Object payload;

    public VoiceLabel(long background, String text, long textColor, AnnotatedString annotated) {
        kind = 1;
        this.background = background;
        this.text = text;
        this.textColor = textColor;
        this.payload = annotated;
    }

    /**
     * The trailing int is not stored.
     */
    public VoiceLabel(String text, Modifier modifier, long leftColor, long rightColor, int ignored) {
        kind = 0;
        this.text = text;
        this.payload = modifier;
        // leftColor and rightColor reuse the background and textColor fields and reach
        // renderMarkdown in that order.
        this.background = leftColor;
        this.textColor = rightColor;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // changedArg is not read here; the fixed value 49 goes through updateChangedFlags,
                // so renderMarkdown gets the same mask on every call.
                int updatedFlags = ComposeCalls.updateChangedFlags(49);
                long background = this.background;
                long textColor = this.textColor;
                MarkdownKt.renderMarkdown(text, (Modifier) payload, background, textColor, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                // Skips the body when the low two bits of the mask equal 2 and the composer allows
                // skipping.
                if ((((Integer) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Modifier modifierBase = Modifier.Companion;
                    Modifier fillWidth = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifierBase, 1.0F);
                    float padding = 10;
                    // Clipping comes before the background, so the background, though drawn with a
                    // rectangle shape, is cut to the rounded corners of radius 10.
                    Modifier clipped = ClipKt.clip(fillWidth, ScreenCompat.roundedCorner(padding));
                    Shape shape = RectangleShapeKt.getRectangleShape();
                    Modifier withBackground = OnboardingCompat.background(clipped, this.background, shape);
                    MeasurePolicy columnMeasure = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    int keyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, withBackground);
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    // Emit the column layout node
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeCompat.set(columnMeasure, ComposeUiNode.Companion.getSetMeasurePolicy(), composer);
                    NodeCompat.set(locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer);
                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        NodeCompat.setKeyHash(keyHash, composer, setKeyHash);
                    }
                    NodeCompat.set(materialized, ComposeUiNode.Companion.getSetModifier(), composer);
                    String str = this.text;
                    // Empty or whitespace-only text produces no label. Each branch opens a replace
                    // group with its own key, so the slot table stays aligned when the label
                    // appears or disappears.
                    boolean blank = StringsKt.isBlank(str);
                    long textColor = this.textColor;
                    if (!blank) {
                        composer.startReplaceGroup(1618744880);
                        // The label uses textColor at 0.6 alpha and labelSmall from the local
                        // typography.
                        long dimmedColor = Color2.withAlpha(0.6F, textColor);
                        TextStyle labelStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelSmall();
                        UiCompat.text(str, ScreenCompat.padding(modifierBase, padding, 6, 0.0F, 0.0F), dimmedColor, 0L, null,
                                null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 48, 0, 65528);
                    } else {
                        composer.startReplaceGroup(1596497203);
                    }
                    composer.endReplaceGroup();
                    androidx.compose.ui.text.font.FontFamily fontFamily = androidx.compose.ui.text.font.FontFamily.Companion.getMonospace();
                    // The body is monospace, with font size 12 and line height 18.
                    long fontSize = MarkdownCompat.sp(12);
                    long lineHeight = MarkdownCompat.sp(18);
                    TextStyle bodyStyle = MarkdownCompat.textStyle(fontSize, fontFamily, lineHeight);
                    // Height is limited to 220 before both scroll modifiers are applied, so taller
                    // content scrolls vertically. Each axis has its own remembered scroll state
                    // starting at 0.
                    Modifier bodyModifier = NodeCompat.padding(androidx.compose.foundation.ScrollKt.horizontalScroll(androidx.compose.foundation.ScrollKt.verticalScroll(MarkdownCompat.heightMax(modifierBase,
                            220), androidx.compose.foundation.ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false), androidx.compose.foundation.ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false), padding);
                    material.TextKt.Text((AnnotatedString) payload, bodyModifier, textColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, null, bodyStyle, composer, 0, 384,
                            126968);
                    // Closes the column node opened above; no row is opened in this form.
                    composer.endNode();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
