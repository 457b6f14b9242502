/*
 * Holds the resume state of a suspended LocalModelsActivity.loadModels call: result keeps the
 * value it resumes with, and label keeps its step.
 */
package app.localmodels;

import com.elraro.assistant.localmodels.LocalModelsActivity;

public final class LoadModelsContinuation extends d5.c_2 {
    public Object result;
    public int label;
    public final LocalModelsActivity activity;

    public LoadModelsContinuation(LocalModelsActivity localModelsActivity, d5.c_2 continuation) {
        super(continuation);
        this.activity = localModelsActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        // Resumes by calling loadModels again with this object and with null for its two other
        // arguments.
        return LocalModelsActivity.loadModels(this.activity, null, null, this);
    }
}
