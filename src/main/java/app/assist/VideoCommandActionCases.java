// Out of the build. Kind 1 of VideoCommandAction (its constructor and its branch of b(): a search launched with
// LoadIndexCoroutine), which nothing in the tree constructs (the composer constructs kind 0), moved here unchanged: it
// needs LoadIndexCoroutine and Y.z_2, which are not built.
package app.assist;

import java.util.List;

final class VideoCommandActionCases {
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

    final Object b() {
        switch (this.kind) {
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
}
