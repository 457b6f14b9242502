/*
 * Resume state for CommandInterpreter.interpret: it holds the last result, state bits and saved
 * locals, and on resume re-enters interpret with placeholder arguments plus itself.
 */
package app.assistant;

import java.util.List;

public final class ProcessingContinuation extends d5.c_2 {
    public Object result;
    public int stateBits;
    public AiChatClient request;
    public String transcript;
    public String base64Image;
    public List history;
    public String systemPrompt;
    public float lat;
    public long carrierMobile;
    public final CommandInterpreter owner;

    public ProcessingContinuation(CommandInterpreter commandInterpreter, d5.c_2 completion) {
        super(completion);
        this.owner = commandInterpreter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of stateBits and keeps the lower bits, then passes this object so
        // interpret can read the saved fields.
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.interpret(null, null, null, null, null, 0.0f, this);
    }
}
