package app.assist;

import java.util.List;

public final class VideoCommandAction implements l5.a_2 {

    public final int kind;

    public final Object receiver;

    public final p0.V_2 inputText;

    public final p0.V_2 auxState;

    public final p0.V_2 pendingState;

    public final Object primaryExtra;

    public final Object secondaryExtra;

    /**
     * This constructor sets kind 1. Its argument order differs from the kind 0 constructor: the
     * extras come before pendingState here and after it there.
     */
    public VideoCommandAction(M6.c_2 receiver, p0.V_2 inputText, p0.V_2 auxState, Y.z_2 primaryExtra, List secondaryExtra, p0.V_2 pendingState) {
        this.kind = 1;
        this.receiver = receiver;
        this.inputText = inputText;
        this.auxState = auxState;
        this.primaryExtra = primaryExtra;
        this.secondaryExtra = secondaryExtra;
        this.pendingState = pendingState;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                p0.V_2 mutableState = this.inputText;
                String string = G6.m_2.N0((String) mutableState.getValue()).toString();
                // Input and auxState are reset before dispatch, so the text is read into string
                // first.
                this.auxState.setValue(Boolean.FALSE);
                mutableState.setValue("");
                p0.V_2 mutableState2 = this.pendingState;
                // A non-null pendingState wins over the extras. It is cleared before the edit
                // command is sent.
                boolean z = ((String) mutableState2.getValue()) != null;
                Object obj = this.receiver;
                if (z) {
                    mutableState2.setValue(null);
                    ((l5.n_2) obj).invoke("__EDIT_VIDEO__: " + string, null);
                } else {
                    p0.V_2 obj2 = (p0.V_2) this.primaryExtra;
                    // The reference variant is used when either extra is set. Both are cleared so
                    // the next send starts without them.
                    if (((String) obj2.getValue()) == null && ((String) ((p0.V_2) this.secondaryExtra).getValue()) == null) {
                        ((l5.n_2) obj).invoke("__GENERATE_VIDEO__: " + string, null);
                    } else {
                        obj2.setValue(null);
                        ((p0.V_2) this.secondaryExtra).setValue(null);
                        ((l5.n_2) obj).invoke("__GENERATE_VIDEO_REF__: " + string, null);
                    }
                }
                return X4.u_2.a;
            default:
                String string2 = G6.m_2.N0((String) this.inputText.getValue()).toString();
                // An empty string sends nothing. Otherwise the loader gets auxState plus one (e.g.
                // 4 becomes 5), while auxState itself is not updated here.
                if (string2.length() > 0) {
                    p0.V_2 mutableState3 = this.auxState;
                    int nextValue = ((Number) mutableState3.getValue()).intValue() + 1;
                    p0.V_2 mutableState4 = this.pendingState;
                    Y.z_2 extra = (Y.z_2) this.primaryExtra;
                    H6.x_2.r((M6.c_2) this.receiver, null, new LoadIndexCoroutine(extra, (List) this.secondaryExtra, string2, nextValue, mutableState4, mutableState3, null), 3);
                }
                return X4.u_2.a;
        }
    }

    public VideoCommandAction(l5.n_2 receiver, p0.V_2 inputText, p0.V_2 auxState, p0.V_2 pendingState, p0.V_2 primaryExtra, p0.V_2 secondaryExtra) {
        this.kind = 0;
        this.receiver = receiver;
        this.inputText = inputText;
        this.auxState = auxState;
        this.pendingState = pendingState;
        this.primaryExtra = primaryExtra;
        this.secondaryExtra = secondaryExtra;
    }
}
