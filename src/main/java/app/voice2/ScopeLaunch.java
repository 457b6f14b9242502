/*
 * Each call with a Float passes a new ListScrollJob, built from listState, that value and mode, to
 * M6.w.r together with scope and the flag 3, then returns c5.u_2.a.
 */
package app.voice2;

public final class ScopeLaunch implements q5.k_2 {
    public final R6.c_2 scope;
    public final b0.y_2 listState;
    public final int mode;

    public ScopeLaunch(R6.c_2 appScope, b0.y_2 lazyListState, int i) {
        this.scope = appScope;
        this.listState = lazyListState;
        this.mode = i;
    }

    @Override
    public final Object h(Object obj) {
        float floatValue = (Float) obj;
        ListScrollJob job = new ListScrollJob(this.listState, floatValue, this.mode, null);
        M6.w.r(this.scope, null, job, 3);
        return c5.u_2.a;
    }
}
