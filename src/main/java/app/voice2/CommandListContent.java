/*
 * Fills a lazy column with itemCount entries. h receives the list scope and builds a single
 * CommandListItem holding the item list, title, header palette, background, selection state,
 * spacing and both text styles. That item is wrapped in an A0.c_2 with a fixed key and registered
 * through lazyListScope.b together with the count.
 */
package app.voice2;

import java.util.List;

public final class CommandListContent implements q5.k_2 {
    /**
     * Count passed to lazyListScope.b, kept apart from items; the list's size is not checked
     * against it.
     */
    public final int itemCount;
    /**
     * Stored as Object and cast back to List in h.
     */
    public final Object items;
    public final String title;
    public final Palette header;
    public final long background;
    public final s0.U_2 selectedState;
    public final float spacing;
    public final m1.H_2 titleStyle;
    public final m1.H_2 bodyStyle;

    public CommandListContent(int i, List list, String str, Palette header, long j, s0.U_2 observableState, float f5, m1.H_2 titleStyle, m1.H_2 bodyStyle) {
        this.itemCount = i;
        this.items = list;
        this.title = str;
        this.header = header;
        this.background = j;
        this.selectedState = observableState;
        this.spacing = f5;
        this.titleStyle = titleStyle;
        this.bodyStyle = bodyStyle;
    }

    @Override
    public final Object h(Object obj) {
        b0.h_2 lazyListScope = (b0.h_2) obj;
        r5.j_2.e("$this$LazyColumn", lazyListScope);
        CommandListItem item = new CommandListItem((List) this.items, this.title, this.header, this.background,
                this.selectedState, this.spacing, this.titleStyle, this.bodyStyle);
        A0.c_2 content = new A0.c_2(-1307078577, item, true);
        lazyListScope.b(this.itemCount, null, b0.p_2.f, content);
        return c5.u_2.a;
    }
}
