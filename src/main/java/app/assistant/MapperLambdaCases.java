// Out of the build. Modes of MapperLambda.invoke that nothing in the tree constructs (no `new MapperLambda(13|14|18|19)`),
// moved here unchanged. Their bodies need classes no built code uses: GuideCard (not built; its FeatureCategory is
// missing), ScanStopper and NetScanner (not built), and two kotlinx-coroutines library types whose real names the code
// does not show (b5.f_2 / H6.q_2, a context-element cast of a dispatcher key).
// Mode 13 (a guide card's key: its English title) is back in MapperLambda, built for the guide's CommandListBuilder.
package app.assistant;

import app.assistant.ui.GuideCard;
import app.network.NetScanner;
import app.assist.ScanStopper;

final class MapperLambdaCases {
    public final int mode;

    MapperLambdaCases(int mode) {
        this.mode = mode;
    }

    public final java.lang.Object i(java.lang.Object obj) {
        switch (this.mode) {
                case 14 -> {
                    b5.f_2 coroutineContextElement = (b5.f_2) obj;
                    // Elements of any other type map to null.
                    return coroutineContextElement instanceof H6.q_2 ? (H6.q_2) coroutineContextElement : null;
                }
                case 18 -> {
                    p0.F_2 disposableScope = (p0.F_2) obj;
                    m5.j_2.e("$this$DisposableEffect", disposableScope);
                    return new ScanStopper(0);
                }
                case 19 -> {
                    f.a_2 activityResult = (f.a_2) obj;
                    m5.j_2.e("result", activityResult);
                    // -1 is Activity.RESULT_OK; any other result code does nothing.
                    if (activityResult.a == -1) {
                        NetScanner.onResultOk();
                    }
                    return X4.u_2.a;
                }
            default -> {
            }
        }
        return obj;
    }
}
