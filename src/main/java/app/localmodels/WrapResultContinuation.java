/*
 * Holds the resume state of a suspended LocalModelManager.generate call and adapts what that call
 * returns.
 */
package app.localmodels;

public final class WrapResultContinuation extends d5.c_2 {
    public Object result;
    public int label;
    public final LocalModelManager manager;

    public WrapResultContinuation(LocalModelManager localModelManager, d5.c_2 continuation) {
        super(continuation);
        this.manager = localModelManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object generate = this.manager.generate(null, null, null, this);
        // The suspension marker is passed back unwrapped so that the caller suspends too. Any
        // other outcome is returned wrapped in a new X4.l_2.
        if (generate == c5.a_2.COROUTINE_SUSPENDED) {
            return generate;
        }
        return new X4.l_2(generate);
    }
}
