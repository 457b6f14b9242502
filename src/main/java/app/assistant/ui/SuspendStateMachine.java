/*
 * Holds the resume state of a suspended speakUtterance call on TextToSpeechSpeaker: saved locals,
 * the step label and the last result.
 */
package app.assistant.ui;

public final class SuspendStateMachine extends d5.c_2 {
    public long J$0;
    public String L$0;
    public String L$1;
    public int label;
    public Object result;
    public final TextToSpeechSpeaker this$0;

    public SuspendStateMachine(TextToSpeechSpeaker textToSpeechSpeaker, d5.c_2 continuationbase) {
        super(continuationbase);
        this.this$0 = textToSpeechSpeaker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label, then re-enters speakUtterance with null, 0 and this object,
        // after storing the delivered result.
        this.label |= 0x80000000;
        return this.this$0.speakUtterance((String) null, 0L, this);
    }
}
