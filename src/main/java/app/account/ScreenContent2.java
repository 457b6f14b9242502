/*
 * A composable lambda that, when invoked with a composer and change flags, builds three wrapped
 * content lambdas and passes them to p0.r_2.b. The first is a bar lambda over the pending state.
 * The second is a dispatch lambda holding the coroutine scope, nav controller and pending state.
 * The third, a ScreenLambda, receives the view model, context, theme holder, close action and
 * every other stored state holder. Keeping all holders as fields lets each lambda read and write
 * the same instances the caller created.
 */
package app.account;

import android.content.Context;

import app.chat.handler.ChatViewModel;

public final class ScreenContent2 implements q5.n_2 {
    /**
     * Only the dispatch lambda receives this scope, together with the nav controller and pending
     * state.
     */
    public final R6.c_2 coroutineScope;
    public final s0.U_2 fileLimitState;
    public final s0.U_2 fileSizeState;
    public final s0.U_2 listState;
    public final s0.U_2 menuState;
    public final p0.x0_2 navController;
    public final s0.U_2 onAttach;
    /**
     * Passed through unchanged to the ScreenLambda; this class never calls it.
     */
    public final q5.a_2 onCloseAction;
    public final s0.U_2 onRetry;
    public final s0.U_2 pendingState;
    public final s0.U_2 sendingState;
    public final s0.U_2 showBannerState;
    public final d.h_2 themeHolder;
    public final ChatViewModel viewModel;
    public final Context context;
    public final s0.U_2 keyboardState;
    public final s0.U_2 scrollState;
    public final s0.U_2 focusState;
    public final s0.U_2 errorState;
    public final s0.U_2 dialogState;
    public final s0.U_2 footerState;
    public final s0.U_2 selectedLanguageState;
    public final s0.U_2 extraState;
    public final s0.U_2 attachmentState;
    public final s0.U_2 languageState;
    public final s0.U_2 chatState;
    public final s0.U_2 busyState;
    public final s0.U_2 draftState;

    /**
     * Stores each argument as given, with no checks, so the caller keeps ownership of every state
     * holder and a null is passed on as is.
     */
    public ScreenContent2(s0.U_2 pendingState, R6.c_2 coroutineScope, p0.x0_2 navController, ChatViewModel viewModel, s0.U_2 attachmentState, s0.U_2 languageState, s0.U_2 chatState, Context context, d.h_2 themeHolder, q5.a_2 onCloseAction, s0.U_2 sendingState, s0.U_2 draftState, s0.U_2 fileSizeState, s0.U_2 fileLimitState, s0.U_2 showBannerState, s0.U_2 onAttach, s0.U_2 onRetry, s0.U_2 busyState, s0.U_2 selectedLanguageState, s0.U_2 keyboardState, s0.U_2 scrollState, s0.U_2 focusState, s0.U_2 errorState, s0.U_2 dialogState, s0.U_2 menuState, s0.U_2 listState, s0.U_2 extraState, s0.U_2 footerState) {
        this.pendingState = pendingState;
        this.coroutineScope = coroutineScope;
        this.navController = navController;
        this.viewModel = viewModel;
        this.attachmentState = attachmentState;
        this.languageState = languageState;
        this.chatState = chatState;
        this.context = context;
        this.themeHolder = themeHolder;
        this.onCloseAction = onCloseAction;
        this.sendingState = sendingState;
        this.draftState = draftState;
        this.fileSizeState = fileSizeState;
        this.fileLimitState = fileLimitState;
        this.showBannerState = showBannerState;
        this.onAttach = onAttach;
        this.onRetry = onRetry;
        this.busyState = busyState;
        this.selectedLanguageState = selectedLanguageState;
        this.keyboardState = keyboardState;
        this.scrollState = scrollState;
        this.focusState = focusState;
        this.errorState = errorState;
        this.dialogState = dialogState;
        this.menuState = menuState;
        this.listState = listState;
        this.extraState = extraState;
        this.footerState = footerState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        s0.o_2 composer = (s0.o_2) composerArg;
        // A value of 2 in the low two bits of the change flags, together with B() returning true,
        // makes the body call P() instead of rebuilding the content.
        if ((((Integer) changedArg).intValue() & 3) == 2 && composer.B()) {
            composer.P();
        } else {
            s0.U_2 pendingState = this.pendingState;
            // One pending state holder goes to all three lambdas, so a change made through one of
            // them is seen by the others on the next read.
            A0.c_2 barContent = A0.h_2.b(1750567700, new BottomBarLambda(pendingState, 13), composer);
            A0.c_2 dispatchContent = A0.h_2.b(961760022, new DispatchLambda(this.coroutineScope, this.navController, pendingState, 2), composer);
            // The ScreenLambda is the fourth argument, after the bar lambda, a null and the
            // dispatch lambda.
            p0.r_2.b(barContent, null, dispatchContent,
                    A0.h_2.b(1126983359,
                    new ScreenLambda(this.viewModel, pendingState, this.attachmentState, this.languageState, this.chatState, this.context, this.themeHolder, this.onCloseAction, this.sendingState, this.draftState, this.fileSizeState, this.fileLimitState, this.showBannerState, this.onAttach, this.onRetry, this.busyState, this.selectedLanguageState, this.keyboardState, this.scrollState, this.focusState, this.errorState, this.dialogState, this.menuState, this.listState, this.extraState, this.footerState), composer), 0.0f, null, null, composer, 3462, 242);
        }
        // Both branches return the unit value c5.u_2.a, since q5.n_2 requires an Object result.
        return c5.u_2.a;
    }
}
