/*
 * Turns a model card action into a coroutine launch. For kind 0, invoke starts
 * ModelFileCleanerKt.cleanModelFile on the activity's lifecycle scope with the file and the three
 * states it updates, then returns at once without waiting for that work.
 */
package app.localmodels;

import androidx.lifecycle.LifecycleOwnerKt;

import com.elraro.assistant.localmodels.LocalModelsActivity;

import java.io.File;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class ModelCoroutineAction implements Function0 {
    /**
     * Kind 0 is the delete action that ModelCardContent builds; any other kind reaches the final
     * return.
     */
    public final int kind;
    public final Object activity;
    public final Object file;
    public final Object fileState;
    public final Object pathState;
    public final Object selectedPath;

    public ModelCoroutineAction(Object activity, Object file, Object fileState, Object pathState, Object selectedPath, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.file = file;
        this.fileState = fileState;
        this.pathState = pathState;
        this.selectedPath = selectedPath;
    }

    @Override // l5.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // lifecycleScope is cancelled when the activity is destroyed, so a clean-up still
                // running stops along with the screen.
                CoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope((LocalModelsActivity) this.activity);
                File file = (File) this.file;
                MutableState selectedPath = (MutableState) this.selectedPath;
                LocalModelsActivity localModelsActivity = (LocalModelsActivity) this.activity;
                MutableState fileState = (MutableState) this.fileState;
                MutableState pathState = (MutableState) this.pathState;
                // EmptyCoroutineContext adds nothing, so the scope's own dispatcher runs the work,
                // and CoroutineStart.DEFAULT schedules it immediately. The lambda ignores its
                // scope argument and hands the continuation to cleanModelFile.
                BuildersKt.launch(lifecycleScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ModelFileCleanerKt.cleanModelFile(file, localModelsActivity, fileState, pathState, selectedPath, continuation));
                return Unit.INSTANCE;
        }
        // The other kind is in ModelCoroutineActionCases.
        return null;
    }
}
