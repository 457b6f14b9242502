/*
 * Carries a suspended sendText call's text, error, request and label across suspension.
 * invokeSuspend stores the resumed value and re-enters sendText with this object, passing null for
 * both other arguments.
 */
package app.voice;

/** Suspension state of {@link UsbSerialManager#sendText}. */
public final class SendTextContinuation extends i5.c_2 {
    public String text;
    public Throwable error;
    public SerialRequest request;
    public Object result;
    public int label;
    public final UsbSerialManager owner;

    public SendTextContinuation(UsbSerialManager owner, i5.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as being resumed.
        this.label |= 0x80000000;
        // The top bit set just above keeps the low 31 label bits intact.
        return this.owner.sendText(null, null, this);
    }
}
