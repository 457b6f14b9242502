/*
 * One-shot coroutine block that marks the guide as seen in shared preferences and publishes that
 * to a state holder. create copies kind, context and the state into a fresh instance for a new
 * continuation, and invoke builds one that way and runs invokeSuspend once with c5.u_2.a. Only
 * kind 0 does any work; any other kind returns at once.
 */
package app.account;

import android.content.Context;

public final class GuideSeenCheck extends i5.i_2 implements q5.n_2 {
    public final int kind;
    public final Context context;
    public final s0.U_2 seenState$delegate;

    @Override
    public final g5.c_2 create(Object obj, g5.c_2 continuation) {
        Context context = this.context;
        s0.U_2 mutableState = this.seenState$delegate;
        // The copy reuses the same context and state, so every run writes to the same holder.
        return new GuideSeenCheck(this.kind, context, mutableState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        GuideSeenCheck check = (GuideSeenCheck) create((M6.u_2) obj, (g5.c_2) obj2);
        c5.u_2 unit = c5.u_2.a;
        check.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        h5.a_2 coroutineState = h5.a_2.COROUTINE_SUSPENDED;
        y.c_2.H(obj);
        if (kind == 0) {
            Context context = this.context;
            r5.j_2.e("context", context);
            // Marks the guide as seen the first time only
            if (!context.getSharedPreferences("guide_prefs", 0).getBoolean("guide_seen_v1", false)) {
                // apply writes asynchronously, so the in-memory state is updated without waiting
                // for the write to finish.
                context.getSharedPreferences("guide_prefs", 0).edit().putBoolean("guide_seen_v1", true).apply();
                Boolean bool = Boolean.TRUE;
                seenState$delegate.setValue(bool);
            }
        }
        return c5.u_2.a;
    }

    public GuideSeenCheck(int kind, Context context, s0.U_2 mutableState, g5.c_2 continuation) {
        super(2, continuation);
        this.kind = kind;
        this.context = context;
        seenState$delegate = mutableState;
    }
}
