package apk.editor;

import android.content.Context;

import s0.U_2;

/**
 * Click handler that checks the name and description, builds the prompt and starts generation in
 * scope.
 */
public final class GenerateAppAction implements q5.a_2 {
    public final M6.u_2 scope;
    public final U_2 loadingState;
    public final boolean isArabic;
    public final U_2 errorState;
    public final U_2 appDescState;
    public final U_2 appNameState;
    public final U_2 platformState;
    public final U_2 resultState;
    public final String sessionId;
    public final String modelName;
    public final C0.u_2 history;
    public final Context context;
    public final U_2 outputState;
    public final U_2 progressState;
    public final U_2 filesState;
    public final U_2 logState;

    public GenerateAppAction(M6.u_2 scope, U_2 loadingState, boolean isArabic, U_2 errorState, U_2 appDescState, U_2 appNameState, U_2 platformState, U_2 resultState, String sessionId, String modelName, C0.u_2 history, Context context, U_2 outputState, U_2 progressState, U_2 filesState, U_2 logState) {
        this.scope = scope;
        this.loadingState = loadingState;
        this.isArabic = isArabic;
        this.errorState = errorState;
        this.appDescState = appDescState;
        this.appNameState = appNameState;
        this.platformState = platformState;
        this.resultState = resultState;
        this.sessionId = sessionId;
        this.modelName = modelName;
        this.history = history;
        this.context = context;
        this.outputState = outputState;
        this.progressState = progressState;
        this.filesState = filesState;
        this.logState = logState;
    }

    @Override
    public final Object b() {
        U_2 loadingState = this.loadingState;
        // Does nothing while loadingState is true, so repeated taps cannot start a second run.
        if (!((Boolean) loadingState.getValue()).booleanValue()) {
            // isBlank is computed from a fixed URL literal, so it has the same value on every
            // call.
            boolean isBlank = L6.l_2.A0("https://assistant-server.example");
            boolean isArabic = this.isArabic;
            U_2 observableState = this.errorState;
            if (isBlank) {
                observableState.setValue(isArabic ? "عنوان السيرفر غير مضبوط" : "The server URL is not configured");
            } else {
                U_2 observableState2 = this.appDescState;
                String appDesc = L6.l_2.V0((String) observableState2.getValue()).toString();
                U_2 observableState3 = this.appNameState;
                // The name is checked first, so when both fields are empty after V0 only the name
                // message shows.
                if (L6.l_2.V0((String) observableState3.getValue()).toString().length() == 0) {
                    observableState.setValue(isArabic ? "اكتب اسم التطبيق أولاً" : "Enter the app name first");
                } else if (appDesc.length() == 0) {
                    observableState.setValue(isArabic ? "اكتب وصف التطبيق أولاً" : "Describe the app first");
                } else {
                    String prompt = (isArabic ? "اسم التطبيق: " : "App name: ") + L6.l_2.V0((String) observableState3.getValue()).toString() + "\n" + (isArabic ? "النظام المستهدف: " : "Target platform: ") + ((String) this.platformState.getValue()) + "\n" + (isArabic ? "وصف التطبيق: " : "App description: ") + appDesc;
                    // Loading is set and the previous result cleared before the launch. While the
                    // job runs, errorState also holds the status line.
                    loadingState.setValue(Boolean.TRUE);
                    this.resultState.setValue(null);
                    observableState.setValue(isArabic ? "الذكاء الاصطناعي يخطط ويكتب ملفات تطبيقك... قد يستغرق عدة دقائق" : "The AI is planning and writing your app files... this can take several minutes");
                    M6.w.r(this.scope, null, new ProjectOpener(this.sessionId, prompt, this.modelName, this.history, observableState3, observableState, this.context, observableState2, this.outputState, this.progressState, this.filesState, this.logState, isArabic, loadingState, null), 3);
                }
            }
        }
        return c5.u_2.a;
    }
}
