package app.assist;

/**
 * Draw callback that reads every animated value and passes them to CharacterDrawer as one
 * AvatarPose per frame.
 */
public final class SpinnerCanvasDrawer implements l5.k_2 {
    public final S.G_2 sweepTransition;
    public final p0.L0_2 radiusState;
    public final AnimeCharacter colorScheme;
    public final S.d_2 lengthFunction;
    public final p0.L0_2 alphaState;
    public final S.G_2 pulseTransition;
    public final S.G_2 scaleTransition;
    public final p0.L0_2 startOffsetState;
    public final p0.L0_2 endOffsetState;
    public final p0.L0_2 strokeState;
    public final p0.L0_2 widthState;
    public final p0.L0_2 cornerState;
    public final p0.L0_2 spacingState;
    public final p0.L0_2 insetState;
    public final p0.L0_2 gapState;

    public SpinnerCanvasDrawer(S.G_2 sweepTransition, p0.L0_2 radiusState, AnimeCharacter character, S.d_2 lengthFunction, p0.L0_2 alphaState, S.G_2 pulseTransition, S.G_2 scaleTransition, p0.L0_2 startOffsetState, p0.L0_2 endOffsetState, p0.L0_2 strokeState, p0.L0_2 widthState, p0.L0_2 cornerState, p0.L0_2 spacingState, p0.L0_2 insetState, p0.L0_2 gapState) {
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
    public final Object i(Object obj) {
        K0.DrawScope Canvas = (K0.DrawScope) obj;
        m5.j_2.e("$this$Canvas", Canvas);
        // Sweep progress times 2π gives the orbit angle in radians: 0.25 turns into π/2.
        float angle = ((Number) this.sweepTransition.f.getValue()).floatValue() * 6.2831855f;
        float radius = ((Number) this.radiusState.getValue()).floatValue();
        float fontSize = ((Number) this.lengthFunction.d()).floatValue();
        float alpha = ((Number) this.alphaState.getValue()).floatValue();
        float fontScale = ((Number) this.pulseTransition.f.getValue()).floatValue();
        float scaleFactor = ((Number) this.scaleTransition.f.getValue()).floatValue();
        float strokeWeightFactor = ((Number) this.startOffsetState.getValue()).floatValue();
        float speedFactor = ((Number) this.endOffsetState.getValue()).floatValue();
        double angleRadians = angle;
        // Position on a flattened ellipse, shifted upwards
        float fAngleCos = ((float) Math.cos(angleRadians)) * radius;
        // Vertical offset is sin·0.3 − 0.6, scaled by the radius. It stays between −0.9r and
        // −0.3r, so the point never crosses below −0.3r. At π/2: x = 0, y = −0.3r.
        float fAngleSin = (((float) Math.sin(angleRadians)) * 0.3f + -0.6f) * radius;
        float strokeWeightFactor2 = ((Number) this.strokeState.getValue()).floatValue();
        float fontScale2 = ((Number) this.widthState.getValue()).floatValue();
        float radius2 = ((Number) this.cornerState.getValue()).floatValue();
        float spacing = ((Number) this.spacingState.getValue()).floatValue();
        float inset = ((Number) this.insetState.getValue()).floatValue();
        float gap = ((Number) this.gapState.getValue()).floatValue();
        // The third value is the product of scale, pulse and startOffset. The last argument is the
        // raw sweep progress, not the angle in radians.
        AvatarPose drawCharacter = new AvatarPose(fontSize, alpha, scaleFactor * fontScale * strokeWeightFactor, speedFactor, fAngleCos, fAngleSin, strokeWeightFactor2, fontScale2, radius2, radius, spacing, inset, gap, ((Number) this.sweepTransition.f.getValue()).floatValue());
        CharacterDrawer.drawCharacter(Canvas, this.colorScheme, drawCharacter);
        return X4.Unit.a;
    }
}
