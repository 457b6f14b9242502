package app.assist;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import androidx.activity.result.ActivityResultLauncher;

public final class ChooseFileAction implements Function0 {

    public final int kind;

    public final ActivityResultLauncher launcher;

    public final MutableState visibleState;

    public ChooseFileAction(ActivityResultLauncher launcher, MutableState visibleState, int kind) {
        this.kind = kind;
        this.launcher = launcher;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.visibleState.setValue(Boolean.FALSE);
                this.launcher.launch(new String[]{"*/*"});
                return Unit.INSTANCE;
            default:
                this.visibleState.setValue(Boolean.FALSE);
                this.launcher.launch(new String[]{"*/*"});
                return Unit.INSTANCE;
        }
    }
}
