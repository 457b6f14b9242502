/*
 * Holds the lock, step, resumed value and label of a suspended checkConnection call. invokeSuspend
 * stores the resumed value and calls checkConnection again with this object, so the call continues
 * from its saved point.
 */
package app.voice;

/** Suspension state of {@link UsbSerialManager#checkConnection}. */
public final class CheckConnectionContinuation extends i5.c_2 {
    public U6.a_2 lock;
    public int step;
    public Object result;
    public int label;
    public final UsbSerialManager owner;

    public CheckConnectionContinuation(UsbSerialManager owner, i5.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as being resumed.
        this.label |= 0x80000000;
        return this.owner.checkConnection(this);
    }
}
