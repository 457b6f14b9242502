/*
 * Draws one animation frame of a character on a Compose canvas. It holds fourteen animated State
 * values plus the character and reads them all on each invoke. From some of them it derives an
 * orbit position and a combined scale. It packs every value into an AvatarPose and hands it to
 * CharacterDrawer.drawCharacter. Because the values are read while drawing, the canvas redraws
 * whenever any of them changes.
 */
package app.assist;

import androidx.compose.runtime.State;

import app.graphics.drawscope.DrawScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SpinnerCanvasDrawer implements Function1 {
    public final State sweepTransition;
    public final State radiusState;
    /**
     * Despite its name, this field holds the AnimeCharacter that is passed to the drawer.
     */
    public final AnimeCharacter colorScheme;
    public final State lengthFunction;
    public final State alphaState;
    public final State pulseTransition;
    public final State scaleTransition;
    public final State startOffsetState;
    public final State endOffsetState;
    public final State strokeState;
    public final State widthState;
    public final State cornerState;
    public final State spacingState;
    public final State insetState;
    public final State gapState;

    public SpinnerCanvasDrawer(State sweepTransition, State radiusState, AnimeCharacter character, State lengthFunction, State alphaState, State pulseTransition, State scaleTransition, State startOffsetState, State endOffsetState, State strokeState, State widthState, State cornerState, State spacingState, State insetState, State gapState) {
        this.sweepTransition = sweepTransition;
        this.radiusState = radiusState;
        this.colorScheme = character;
        this.lengthFunction = lengthFunction;
        this.alphaState = alphaState;
        this.pulseTransition = pulseTransition;
        this.scaleTransition = scaleTransition;
        this.startOffsetState = startOffsetState;
        this.endOffsetState = endOffsetState;
        this.strokeState = strokeState;
        this.widthState = widthState;
        this.cornerState = cornerState;
        this.spacingState = spacingState;
        this.insetState = insetState;
        this.gapState = gapState;
    }

    @Override // l5.k_2
    public final Object invoke(Object obj) {
        // The platform draw scope is wrapped in the app's DrawScope type before use.
        DrawScope Canvas = new DrawScope((androidx.compose.ui.graphics.drawscope.DrawScope) obj);
        Intrinsics.checkNotNullParameter(Canvas, "$this$Canvas");
        // The sweep value is treated as a fraction of a full turn; 6.2831855 is 2π, so 0.25 gives
        // π/2.
        float angle = ((Number) this.sweepTransition.getValue()).floatValue() * 6.2831855f;
        float radius = ((Number) this.radiusState.getValue()).floatValue();
        float fontSize = ((Number) this.lengthFunction.getValue()).floatValue();
        float alpha = ((Number) this.alphaState.getValue()).floatValue();
        float fontScale = ((Number) this.pulseTransition.getValue()).floatValue();
        float scaleFactor = ((Number) this.scaleTransition.getValue()).floatValue();
        float strokeWeightFactor = ((Number) this.startOffsetState.getValue()).floatValue();
        float speedFactor = ((Number) this.endOffsetState.getValue()).floatValue();
        double angleRadians = angle;
        // Position on a flattened ellipse, shifted upwards
        float fAngleCos = ((float) Math.cos(angleRadians)) * radius;
        // For example, sweep 0 gives x = radius and y = -0.6·radius, while sweep 0.25 gives x = 0
        // and y = -0.3·radius. So y stays between -0.9 and -0.3 times the radius.
        float fAngleSin = (((float) Math.sin(angleRadians)) * 0.3f + -0.6f) * radius;
        float strokeWeightFactor2 = ((Number) this.strokeState.getValue()).floatValue();
        float fontScale2 = ((Number) this.widthState.getValue()).floatValue();
        float radius2 = ((Number) this.cornerState.getValue()).floatValue();
        float spacing = ((Number) this.spacingState.getValue()).floatValue();
        float inset = ((Number) this.insetState.getValue()).floatValue();
        float gap = ((Number) this.gapState.getValue()).floatValue();
        // The third pose value is the product of the scale, pulse and startOffset states. The
        // radius appears both as a pose field and in the position. The raw sweep value, not the
        // angle, goes last.
        AvatarPose drawCharacter = new AvatarPose(fontSize, alpha, scaleFactor * fontScale * strokeWeightFactor, speedFactor, fAngleCos, fAngleSin, strokeWeightFactor2, fontScale2, radius2, radius, spacing, inset, gap, ((Number) this.sweepTransition.getValue()).floatValue());
        // The pose carries all values the drawer needs, so no State is read outside this lambda.
        CharacterDrawer.drawCharacter(Canvas, this.colorScheme, drawCharacter);
        return Unit.INSTANCE;
    }
}
