package app.assist;

import androidx.compose.foundation.layout.LayoutWeightElement;

/**
 * Content for a bullet item (kind 0) or a quote (kind 1). Which constructor is used decides the
 * kind.
 */
public final class TextItemContent implements l5.n_2 {
    public final long color;
    public final i1.H_2 textStyle;
    public final Block block;
    public final MdInlineStyles modifier;
    public final int kind;

    /**
     * Colour first selects the quote layout. The block must then be a Quote, because invoke casts
     * it.
     */
    public TextItemContent(long color, Block block, i1.H_2 textStyle, MdInlineStyles modifier) {
        this.kind = 1;
        this.color = color;
        this.block = block;
        this.textStyle = textStyle;
        this.modifier = modifier;
    }

    /**
     * Block first selects the bullet layout. The block must then be a BulletBlock, because invoke
     * casts it.
     */
    public TextItemContent(Block block, long color, i1.H_2 textStyle, MdInlineStyles modifier) {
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
                p0.p_2 composer = (p0.p_2) composerObj;
                // When the low two change bits equal 2 and the composer allows skipping, the
                // previous output is kept and nothing is emitted.
                if ((((Integer) changedObj).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    B0.o_2 base = B0.o_2.a;
                    BulletBlock bullet = (BulletBlock) this.block;
                    // The start padding is 16 per indent level, so indent 2 gives 32.
                    B0.r_2 indented = androidx.compose.foundation.layout.a_2.n(base, bullet.indent * 16, 0.0f, 0.0f, 0.0f, 14);
                    X.V_2 rowPolicy = X.U_2.a(X.k_2.a, B0.b_2.I, composer, 0);
                    int keyHash = composer.P_3;
                    p0.f0_2 locals = composer.m();
                    B0.r_2 nodeModifier = B0.a_2.c(indented, composer);
                    Z0.n_2 nodeFactory = Z0.i_2.b;
                    // This opens the row node, which composer.p(true) at the end of the branch
                    // closes. Changes that add an early return must keep them paired.
                    composer.U();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.d0();
                    }
                    p0.d_2.Q(rowPolicy, Z0.i_2.e, composer);
                    p0.d_2.Q(locals, Z0.i_2.d, composer);
                    Z0.h_2 keyHashSetter = Z0.i_2.f;
                    // The key hash is written only when the node is new or its stored value
                    // differs.
                    if (composer.O || !m5.j_2.a(composer.G(), Integer.valueOf(keyHash))) {
                        A.e_2.n(keyHash, composer, keyHash, keyHashSetter);
                    }
                    p0.d_2.Q(nodeModifier, Z0.i_2.c, composer);
                    // The marker gets a fixed width of 20, so the texts of bullets at one indent
                    // start at the same place.
                    B0.r_2 markerModifier = androidx.compose.foundation.layout.c_2.p(base, 20, 0.0f, 2);
                    String marker = bullet.marker;
                    long color = this.color;
                    i1.H_2 textStyle = this.textStyle;
                    m0.a3_2.b(marker, markerModifier, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 48, 0, 65528);
                    if (!(1.0f > 0.0)) {
                        throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero");
                    }
                    // Weight 1 lets the item text take the rest of the row after the marker.
                    LayoutWeightElement weight = new LayoutWeightElement(1.0f, false);
                    MarkdownKt.renderText(bullet.text, textStyle, color, this.modifier, weight, 0, composer, 0, 32);
                    composer.p(true);
                }
                return X4.u_2.a;
            }
            default: {
                // Quote: a thin bar followed by the quoted text in a faded colour
                p0.p_2 composer = (p0.p_2) composerObj;
                if ((((Integer) changedObj).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    B0.o_2 base = B0.o_2.a;
                    B0.r_2 rowModifier = androidx.compose.foundation.layout.a_2.f();
                    X.V_2 rowPolicy = X.U_2.a(X.k_2.a, B0.b_2.I, composer, 0);
                    int keyHash = composer.P_3;
                    p0.f0_2 locals = composer.m();
                    B0.r_2 nodeModifier = B0.a_2.c(rowModifier, composer);
                    Z0.n_2 nodeFactory = Z0.i_2.b;
                    composer.U();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.d0();
                    }
                    p0.d_2.Q(rowPolicy, Z0.i_2.e, composer);
                    p0.d_2.Q(locals, Z0.i_2.d, composer);
                    Z0.h_2 keyHashSetter = Z0.i_2.f;
                    if (composer.O || !m5.j_2.a(composer.G(), Integer.valueOf(keyHash))) {
                        A.e_2.n(keyHash, composer, keyHash, keyHashSetter);
                    }
                    p0.d_2.Q(nodeModifier, Z0.i_2.c, composer);
                    // The bar is 3 wide and stretches to the full height of the row.
                    B0.r_2 barModifier = androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.o(base, 3), 1.0f);
                    long color = this.color;
                    // The bar is drawn in the text colour at 45% alpha.
                    X.p_2.a(androidx.compose.foundation.a_2.a(barModifier, I0.u_2.b(0.45f, color), c0.e_2.a(2)), composer, 0);
                    X.c_2.a(androidx.compose.foundation.layout.c_2.o(base, 8), composer);
                    String text = ((Quote) this.block).getText();
                    n1.i_2 styleOption = new n1.i_2(1);
                    i1.H_2 quoteStyle = i1.H_2.a(this.textStyle, 0L, 0L, null, styleOption, null, 0L, 0L, null, 16777207);
                    // The quoted text uses the same colour at 85% alpha, so it stays readable but
                    // looks faded next to normal text.
                    long quoteColor = I0.u_2.b(0.85f, color);
                    if (!(1.0f > 0.0)) {
                        throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero");
                    }
                    LayoutWeightElement weight = new LayoutWeightElement(1.0f, false);
                    MarkdownKt.renderText(text, quoteStyle, quoteColor, this.modifier, weight, 0, composer, 0, 32);
                    composer.p(true);
                }
                return X4.u_2.a;
            }
        }
    }
}
