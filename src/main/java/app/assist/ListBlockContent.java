package app.assist;

import androidx.compose.foundation.BorderModifierNodeElement;

import java.util.List;

/**
 * Draws a table inside a clipped, bordered column. It has one header row, then a divider line and
 * a row for each body row.
 */
public final class ListBlockContent implements l5.n_2 {
    public final long backgroundColor;
    public final int count;
    public final Table content;
    public final MdInlineStyles modifier;
    public final int spacing;
    public final List sizes;
    public final i1.H_2 subTextStyle;
    public final i1.H_2 textStyle;
    public final long textColor;

    /**
     * count must not exceed the sizes of sizes, header, aligns or any row, or get throws. Cells
     * beyond count in a row are never drawn.
     */
    public ListBlockContent(long backgroundColor, int spacing, long textColor, Table content, int count, List sizes, i1.H_2 textStyle, MdInlineStyles modifier, i1.H_2 subTextStyle) {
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
        p0.p_2 composer = (p0.p_2) composerObj;
        if ((((Integer) changedObj).intValue() & 3) != 2 || !composer.x()) {
            B0.o_2 base = B0.o_2.a;
            // The same value 8 is used for the corner radius and for the cell padding.
            float cornerSize = 8;
            B0.r_2 clipped = Y4.B_2.m(base, c0.e_2.a(cornerSize));
            float lineWidth = 1;
            c0.d_2 borderShape = c0.e_2.a(cornerSize);
            // backgroundColor serves as the colour of both the outer border and the row dividers.
            long lineColor = this.backgroundColor;
            I0.T_2 borderBrush = new I0.T_2(lineColor);
            B0.r_2 scrolled = androidx.work.A_2.A(clipped.f(new BorderModifierNodeElement(lineWidth, borderBrush, borderShape)), androidx.work.A_2.L(composer));

            // Outer column holding the header row and every body row
            X.v_2 columnPolicy = X.t_2.a(X.k_2.c, B0.b_2.Y, composer, 0);
            int columnKeyHash = composer.P_3;
            p0.f0_2 columnLocals = composer.m();
            B0.r_2 columnModifier = B0.a_2.c(scrolled, composer);
            Z0.n_2 nodeFactory = Z0.i_2.b;
            // This opens the outer column node, which the final composer.p(true) closes. The
            // header row, cells and body rows nest inside it and each close their own node first.
            composer.U();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.d0();
            }
            Z0.h_2 setPolicy = Z0.i_2.e;
            p0.d_2.Q(columnPolicy, setPolicy, composer);
            Z0.h_2 setLocals = Z0.i_2.d;
            p0.d_2.Q(columnLocals, setLocals, composer);
            Z0.h_2 setKeyHash = Z0.i_2.f;
            if (composer.O || !m5.j_2.a(composer.G(), Integer.valueOf(columnKeyHash))) {
                A.e_2.n(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            Z0.h_2 setModifier = Z0.i_2.c;
            p0.d_2.Q(columnModifier, setModifier, composer);

            // Header row on a lightly tinted background
            float rowWidth = this.spacing;
            // Every row and divider gets this width. Each cell takes its own width from sizes.
            B0.r_2 headerSized = androidx.compose.foundation.layout.c_2.o(base, rowWidth);
            long textColor = this.textColor;
            // The header background is the text colour at 10% alpha.
            long headerBackground = I0.u_2.b(0.1f, textColor);
            R2.i_2 rectangle = I0.L_2.a_3;
            B0.r_2 headerModifier = androidx.compose.foundation.a_2.a(headerSized, headerBackground, rectangle);
            X.b_2 rowArrangement = X.k_2.a;
            B0.h_2 rowAlignment = B0.b_2.I;
            X.V_2 headerPolicy = X.U_2.a(rowArrangement, rowAlignment, composer, 0);
            int headerKeyHash = composer.P_3;
            p0.f0_2 headerLocals = composer.m();
            B0.r_2 headerNodeModifier = B0.a_2.c(headerModifier, composer);
            composer.U();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.d0();
            }
            p0.d_2.Q(headerPolicy, setPolicy, composer);
            p0.d_2.Q(headerLocals, setLocals, composer);
            if (composer.O || !m5.j_2.a(composer.G(), Integer.valueOf(headerKeyHash))) {
                A.e_2.n(headerKeyHash, composer, headerKeyHash, setKeyHash);
            }
            p0.d_2.Q(headerNodeModifier, setModifier, composer);
            // This group key and the one before the body rows mark separate groups. Each group is
            // closed by composer.p(false) before its row node closes.
            composer.Q(-1712721549);
            B0.i_2 cellAlignment = B0.b_2.a;
            Table table = this.content;
            int columnCount = this.count;
            List sizes = this.sizes;
            MdInlineStyles inlineStyles = this.modifier;
            for (int column = 0; column < columnCount; column++) {
                // The cell width comes from sizes at the same column index, and padding of 8 is
                // applied inside the cell.
                B0.r_2 cellModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.o(base,
                        ((Number) sizes.get(column)).intValue()), cornerSize, 6);
                X0.F_2 cellPolicy = X.p_2.e(cellAlignment, false);
                int cellKeyHash = composer.P_3;
                p0.f0_2 cellLocals = composer.m();
                B0.r_2 cellNodeModifier = B0.a_2.c(cellModifier, composer);
                composer.U();
                if (composer.O) {
                    composer.l(nodeFactory);
                } else {
                    composer.d0();
                }
                p0.d_2.Q(cellPolicy, setPolicy, composer);
                p0.d_2.Q(cellLocals, setLocals, composer);
                if (composer.O || !m5.j_2.a(composer.G(), Integer.valueOf(cellKeyHash))) {
                    A.e_2.n(cellKeyHash, composer, cellKeyHash, setKeyHash);
                }
                p0.d_2.Q(cellNodeModifier, setModifier, composer);
                String header = (String) table.header.get(column);
                // Alignment comes from table.aligns per column, so header and body cells in a
                // column line up the same way.
                int align = ((t1.i_2) table.aligns.get(column)).a;
                MarkdownKt.renderText(header, this.textStyle, textColor, inlineStyles, null, align, composer, 0, 16);
                composer.p(true);
            }
            composer.p(false);
            composer.p(true);

            // Body rows, each preceded by a divider line
            composer.Q(115771809);
            // A divider comes before every row, including the first, which separates the header
            // from the body. With no rows, only the header is drawn.
            for (List<String> row : table.rows) {
                // The divider is 1 high, spans the row width, and uses the border colour.
                X.p_2.a(androidx.compose.foundation.a_2.a(androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.o(base,
                        rowWidth), lineWidth), lineColor, rectangle), composer, 0);
                B0.r_2 rowModifier = androidx.compose.foundation.layout.c_2.o(base, rowWidth);
                X.V_2 rowPolicy = X.U_2.a(X.k_2.a, rowAlignment, composer, 0);
                int rowKeyHash = composer.P_3;
                p0.f0_2 rowLocals = composer.m();
                B0.r_2 rowNodeModifier = B0.a_2.c(rowModifier, composer);
                composer.U();
                if (composer.O) {
                    composer.l(nodeFactory);
                } else {
                    composer.d0();
                }
                p0.d_2.Q(rowPolicy, setPolicy, composer);
                p0.d_2.Q(rowLocals, setLocals, composer);
                if (composer.O || !m5.j_2.a(composer.G(), Integer.valueOf(rowKeyHash))) {
                    A.e_2.n(rowKeyHash, composer, rowKeyHash, setKeyHash);
                }
                p0.d_2.Q(rowNodeModifier, setModifier, composer);
                composer.Q(-1250951082);
                for (int column = 0; column < columnCount; column++) {
                    B0.r_2 cellModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.o(base,
                            ((Number) sizes.get(column)).intValue()), cornerSize, 6);
                    X0.F_2 cellPolicy = X.p_2.e(cellAlignment, false);
                    int cellKeyHash = composer.P_3;
                    p0.f0_2 cellLocals = composer.m();
                    B0.r_2 cellNodeModifier = B0.a_2.c(cellModifier, composer);
                    composer.U();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.d0();
                    }
                    p0.d_2.Q(cellPolicy, setPolicy, composer);
                    p0.d_2.Q(cellLocals, setLocals, composer);
                    if (composer.O || !m5.j_2.a(composer.G(), Integer.valueOf(cellKeyHash))) {
                        A.e_2.n(cellKeyHash, composer, cellKeyHash, setKeyHash);
                    }
                    p0.d_2.Q(cellNodeModifier, setModifier, composer);
                    String cell = row.get(column);
                    int align = ((t1.i_2) table.aligns.get(column)).a;
                    // Body cells use subTextStyle, while header cells use textStyle. The colour
                    // and inline styles are shared by both.
                    MarkdownKt.renderText(cell, this.subTextStyle, textColor, inlineStyles, null, align, composer, 0, 16);
                    composer.p(true);
                }
                composer.p(false);
                composer.p(true);
            }
            composer.p(false);
            composer.p(true);
        } else {
            composer.L();
        }
        return X4.u_2.a;
    }
}
