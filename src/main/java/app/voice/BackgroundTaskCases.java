// Cases 1, 2, 3 and the default of BackgroundTask moved here unchanged, out of the build: the tree
// constructs only kind 0 (SpeechInputController) and, inside case 1 (itself never constructed),
// kind 2; they need classes missing from the build (androidx.profileinstaller internals c2/U2,
// com.elraro.assistant.billing.NowPaymentsCheckout).
package app.voice;

import com.elraro.assistant.billing.NowPaymentsCheckout;

final class BackgroundTaskCases {
    final void invoke(int caseTag, Object obj, Object target) {
        switch (caseTag) {
            case 1:
                // Runs task 2 on a single worker thread instead of the caller's thread.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new BackgroundTask(this.context, 2));
                return;
            case 2:
                Context context2 = this.context;
                c2.c_2 executor = new c2.c_2(0);
                U2.g_2 callback = c2.e_2.a;
                c2.e_2.s(context2, executor, callback, false);
                return;
            case 3:
                NowPaymentsCheckout.showPaymentSuccess(this.context);
                return;
            default:
                NowPaymentsCheckout.showActivationFailed(this.context);
                return;
        }
    }
}
