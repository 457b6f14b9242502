// Out of the build. Cases of SuspendAction.invoke that nothing in the tree constructs (no `new SuspendAction(x, 1|3|4|5|7, y)`;
// only tags 0 and 2 are made), moved here unchanged from the first commit. Their bodies need members and classes no built
// code uses: SpeakingService.onHumanSpeechDone (missing), TextToSpeechService and RefreshJob (missing), AssistantViewModel.busy
// (missing), KeyboardVisibilityListener and TextToSpeechSpeaker (not built), and the handler field of kotlinx-coroutines'
// HandlerContext (library internal, tag 7).
package app.assistant;

import android.graphics.Rect;
import android.view.View;

import app.assistant.ui.KeyboardVisibilityListener;
import app.ui.TextToSpeechService;
import app.assistant.ui.TextToSpeechSpeaker;
import app.chat.AssistantMessage;
import app.chat.AssistantViewModel;
import app.chat.ChatUiState;
import app.chat.RefreshJob;

import com.elraro.assistant.service.SpeakingService;

final class SuspendActionCases {
    public final int tag;
    public final Object receiver;
    public final Object source;

    SuspendActionCases(Object obj, int i, Object obj2) {
        this.tag = i;
        this.receiver = obj;
        this.source = obj2;
    }

    public final Object i(Object obj) {
        switch (this.tag) {
            case 1:
                String speech = (String) obj;
                return SpeakingService.onHumanSpeechDone((SpeakingService) this.receiver, (X4.i_2) this.source, speech);
            case 3:
                p0.F_2 effectScope = (p0.F_2) obj;
                m5.j_2.e("$this$DisposableEffect", effectScope);
                View view = (View) this.receiver;
                // The screen stays on while the effect is active. The returned object is what the
                // effect runs when it is disposed.
                view.setKeepScreenOn(true);
                return new TextToSpeechService(view, 0, (TextToSpeechSpeaker) this.source);
            case 4:
                p0.F_2 layoutScope = (p0.F_2) obj;
                m5.j_2.e("$this$DisposableEffect", layoutScope);
                Rect rect = new Rect();
                m5.s_2 heightRef = new m5.s_2();
                View view2 = (View) this.receiver;
                KeyboardVisibilityListener listener = new KeyboardVisibilityListener(view2, rect, heightRef, (p0.V_2) this.source);
                // The listener is registered here, and the returned object keeps both the view and
                // the listener.
                view2.getViewTreeObserver().addOnGlobalLayoutListener(listener);
                return new TextToSpeechService(view2, 1, listener);
            case 5:
                String name = (String) obj;
                AssistantViewModel assistantViewModel = (AssistantViewModel) this.receiver;
                p0.V_2 mutableState = (p0.V_2) this.source;
                m5.j_2.e("name", name);
                // The state is reset first in every case. The refresh starts only when the model
                // is neither busy nor PROCESSING, so a name picked during processing is dropped,
                // not queued.
                mutableState.setValue(Boolean.FALSE);
                if (!assistantViewModel.busy && ((ChatUiState) assistantViewModel.uiState.getValue()).status != AssistantMessage.PROCESSING) {
                    H6.x_2.r(androidx.lifecycle.W_2.h(assistantViewModel), null, new RefreshJob(assistantViewModel, name, null), 3);
                }
                return X4.u_2.a;
            case 7:
                ((I6.d_2) this.receiver).d.removeCallbacks((D.e_2) this.source);
                return X4.u_2.a;
        }
        return null;
    }
}
