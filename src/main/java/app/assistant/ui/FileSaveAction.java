package app.assistant.ui;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import app.assist.ProfileLoader;
import app.chat.AssistantViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

/* Several click actions in one class; caseIndex selects which one runs. */
public final class FileSaveAction implements Function0 {
    /**
     * Fields change type by case. scope is an M6.c_2 in cases 0 and 2 but a CodeBlock in case 1.
     * sourceData is the view model, a Language, or a state.
     */
    public final int caseIndex;
    public final Object scope;
    public final MutableState savedState;
    public final Object sourceData;
    public final Context context;
    public final MutableState statusState;
    public final Object callbackState;
    public final Object fileNameState;

    /**
     * This constructor always selects case 0.
     */
    public FileSaveAction(AssistantViewModel assistantViewModel, CoroutineScope coroutineScope, Context context, MutableState savedState, MutableState statusState, MutableState callbackState, MutableState fileNameState) {
        this.caseIndex = 0;
        this.scope = coroutineScope;
        this.savedState = savedState;
        this.sourceData = assistantViewModel;
        this.context = context;
        this.statusState = statusState;
        this.callbackState = callbackState;
        this.fileNameState = fileNameState;
    }

    /**
     * This constructor always selects case 2. Here sourceData holds a state, not a view model.
     */
    public FileSaveAction(CoroutineScope coroutineScope, MutableState savedState, Context context, MutableState statusState, MutableState callbackState, MutableState fileNameState, MutableState sourceState) {
        this.caseIndex = 2;
        this.scope = coroutineScope;
        this.savedState = savedState;
        this.context = context;
        this.statusState = statusState;
        this.callbackState = callbackState;
        this.fileNameState = fileNameState;
        this.sourceData = sourceState;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                MutableState saved = this.savedState;
                // saved is set to true before the coroutine is launched, so observers see it
                // immediately.
                saved.setValue(Boolean.TRUE);
                BuildersKt.launch((CoroutineScope) this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveDocumentCoroutine((AssistantViewModel) this.sourceData, this.context, this.statusState, saved, (MutableState) this.callbackState, (MutableState) this.fileNameState, null));
                return Unit.INSTANCE;
            // Case 1 (overwrite the original file; nothing constructs it) is in FileSaveActionCases.java.
            default:
                MutableState loading = this.savedState;
                // While loading is true, repeated clicks start no second ProfileLoader.
                if (!((Boolean) loading.getValue()).booleanValue()) {
                    loading.setValue(Boolean.TRUE);
                    BuildersKt.launch((CoroutineScope) this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProfileLoader(this.context, this.statusState, (MutableState) this.callbackState, (MutableState) this.fileNameState, (MutableState) this.sourceData, loading, null));
                }
                return Unit.INSTANCE;
        }
    }

}
