/*
 * Keeps the bytes, lock, step and label of a suspended writeBytes call. invokeSuspend records the
 * resumed value and re-enters writeBytes with this object, passing null for the bytes argument.
 */
package app.voice;

/** Suspension state of {@link UsbSerialManager#writeBytes}. */
public final class WriteBytesContinuation extends i5.c_2 {
    public byte[] bytes;
    public U6.a_2 lock;
    public int step;
    public Object result;
    public int label;
    public final UsbSerialManager owner;

    public WriteBytesContinuation(UsbSerialManager owner, i5.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as being resumed.
        this.label |= 0x80000000;
        return this.owner.writeBytes(null, this);
    }
}
