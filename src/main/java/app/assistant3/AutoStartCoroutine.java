package app.assistant3;

/**
 * Runs action at most once, when the coroutine starts, and only if state holds false. state is
 * read once here and not watched afterwards.
 */
public final class AutoStartCoroutine extends d5.i_2 implements l5.n_2 {
    public final l5.a_2 action;
    public final p0.V_2 state;

    public AutoStartCoroutine(l5.a_2 action, p0.V_2 state, b5.c_2 continuation) {
        super(2, continuation);
        this.action = action;
        this.state = state;
    }

    @Override
    public final b5.c_2 create(Object p1, b5.c_2 p2) {
        return new AutoStartCoroutine(this.action, this.state, p2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AutoStartCoroutine coroutine = (AutoStartCoroutine) create((H6.u_2) obj, (b5.c_2) obj2);
        X4.u_2 instance = X4.u_2.a;
        coroutine.invokeSuspend(instance);
        return instance;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        o2.r_2.V(p1);
        // state must hold a non-null Boolean, or unboxing fails here.
        if (!(Boolean) this.state.getValue()) {
            this.action.b();
        }
        return X4.u_2.a;
    }
}
