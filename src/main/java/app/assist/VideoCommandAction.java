/*
 * Send action for a video prompt that chooses one of three command prefixes from state. It trims
 * inputText, sets auxState to false, clears the input, and then passes the prefixed text to
 * receiver with null as the second argument. A non-null pendingState selects the edit prefix and
 * is cleared. Otherwise, if either extra holds a value, both extras are cleared and the reference
 * prefix is used; if both extras are null, the plain generate prefix is used.
 */
package app.assist;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class VideoCommandAction implements Function0 {

    public final int kind;

    public final Object receiver;

    public final MutableState inputText;

    public final MutableState auxState;

    public final MutableState pendingState;

    public final Object primaryExtra;

    public final Object secondaryExtra;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MutableState mutableState = this.inputText;
                // The text is read before the field is cleared; clearing first would send only the
                // prefix with an empty prompt.
                String string = StringsKt.trim((CharSequence) (String) mutableState.getValue()).toString();
                this.auxState.setValue(Boolean.FALSE);
                mutableState.setValue("");
                MutableState mutableState2 = this.pendingState;
                boolean z = ((String) mutableState2.getValue()) != null;
                Object obj = this.receiver;
                // Example: input "  a cat  " with no pending value and both extras null sends
                // "__GENERATE_VIDEO__: a cat".
                if (z) {
                    mutableState2.setValue(null);
                    ((Function2) obj).invoke("__EDIT_VIDEO__: " + string, null);
                } else {
                    MutableState obj2 = (MutableState) this.primaryExtra;
                    if (((String) obj2.getValue()) == null && ((String) ((MutableState) this.secondaryExtra).getValue()) == null) {
                        ((Function2) obj).invoke("__GENERATE_VIDEO__: " + string, null);
                    } else {
                        obj2.setValue(null);
                        ((MutableState) this.secondaryExtra).setValue(null);
                        ((Function2) obj).invoke("__GENERATE_VIDEO_REF__: " + string, null);
                    }
                }
                return Unit.INSTANCE;
            default:
                // Kind 1 (its constructor and branch: nothing in the tree constructs it) is in VideoCommandActionCases.java.
                throw new IllegalStateException("kind " + this.kind);
        }
    }

    /**
     * Fixes kind 0; receiver must be a Function2 and both extras must be MutableStates, since
     * invoke casts them.
     */
    public VideoCommandAction(Function2 receiver, MutableState inputText, MutableState auxState, MutableState pendingState, MutableState primaryExtra, MutableState secondaryExtra) {
        this.kind = 0;
        this.receiver = receiver;
        this.inputText = inputText;
        this.auxState = auxState;
        this.pendingState = pendingState;
        this.primaryExtra = primaryExtra;
        this.secondaryExtra = secondaryExtra;
    }
}
