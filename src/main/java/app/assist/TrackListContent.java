/*
 * Fills a lazy column. It wraps an ItemRowContent built from its fields into x0.a_2 and passes it
 * to lazyColumn.b together with count and a content type, so each row reads its line from lines by
 * position.
 */
package app.assist;

import java.util.List;

public final class TrackListContent implements l5.k_2 {
    /**
     * Rows index lines by their position, so if rows are requested beyond lines.size(), List.get
     * in ItemRowContent throws.
     */
    public final int count;
    public final Object lines;
    public final String query;
    public final HighlightStyle style;
    public final long color;
    public final p0.V_2 selectedState;
    public final float labelWidth;
    public final i1.H_2 numberStyle;
    public final i1.H_2 lineStyle;

    public TrackListContent(int count, List lines, String query, HighlightStyle style, long color, p0.V_2 selectedState, float labelWidth, i1.H_2 numberStyle, i1.H_2 lineStyle) {
        this.count = count;
        this.lines = lines;
        this.query = query;
        this.style = style;
        this.color = color;
        this.selectedState = selectedState;
        this.labelWidth = labelWidth;
        this.numberStyle = numberStyle;
        this.lineStyle = lineStyle;
    }

    @Override
    public final Object i(Object obj) {
        Y.i_2 lazyColumn = (Y.i_2) obj;
        m5.j_2.e("$this$LazyColumn", lazyColumn);
        // A new ItemRowContent is built on each call, but it keeps references to the same lines
        // list, selectedState and styles.
        ItemRowContent rowContent = new ItemRowContent((List) this.lines, this.query, this.style, this.color, this.selectedState, this.labelWidth, this.numberStyle, this.lineStyle);
        x0.a_2 itemContent = new x0.a_2(-1307078577, rowContent, true);
        Y.q_2 contentType = Y.q_2.f;
        lazyColumn.b(this.count, null, contentType, itemContent);
        return X4.u_2.a;
    }
}
