/*
 * Holds the resume state of a suspended LocalModelManager.releaseEngine call, with result, label
 * and a lock field kept across the suspension.
 */
package app.localmodels;

public final class StateContinuation extends d5.c_2 {
    public P6.c_2 lock;
    public Object result;
    public int label;
    public final LocalModelManager manager;

    public StateContinuation(LocalModelManager localModelManager, d5.c_2 continuation) {
        super(continuation);
        this.manager = localModelManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The sign bit set on label lets releaseEngine treat this object as a resumption rather
        // than a fresh call, and the call is then re-entered with it.
        return this.manager.releaseEngine(this);
    }
}
