// Out of the build. Mode 1 of SessionListContent.invoke (the second constructor's: a video command's confirm button),
// which nothing in the tree constructs, moved here unchanged: it needs app.assist.VideoCommandAction, which no built
// code uses.
package app.assistant.ui;

import app.assist.VideoCommandAction;
import app.chat.Language;

final class SessionListContentCases {
    static Object invoke(SessionListContent self, int currentMode, p0.p_2 composer, Object changed) {
        switch (currentMode) {
            default:
                if ((((Integer) changed).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                    return X4.u_2.a;
                }
                p0.V_2 titleValue = self.titleState;
                // In mode 1 the button is enabled only when G6.m_2.u0 returns false for the title
                // text.
                boolean hasTitle = !G6.m_2.u0((String) titleValue.getValue());
                l5.n_2 callback = (l5.n_2) self.session;
                boolean callbackChanged = composer.f(callback);
                Object onConfirm = composer.G();
                // VideoCommandAction depends only on the callback. The other holders it was given
                // stay in place until the callback changes.
                if (callbackChanged || onConfirm == p0.l_2.a) {
                    VideoCommandAction videoCommandAction = new VideoCommandAction(callback, titleValue, self.queryState, self.isLoadingState, self.selectedState, (p0.V_2) self.viewModel);
                    composer.a0(videoCommandAction);
                    onConfirm = videoCommandAction;
                }
                m0.R0_2.j((l5.a_2) onConfirm, null, hasTitle, null, null, null, x0.f_2.b(-796664904, new ButtonLabelContent((Language) self.context, 25), composer), composer, 805306368, 506);
                return X4.u_2.a;
        }
    }
}
