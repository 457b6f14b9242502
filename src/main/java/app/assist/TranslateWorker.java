package app.assist;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A click action over one state; kind selects it. Kind 14: the routines editor's Cancel (NetworkSheetContent mode 1)
 * closes the editor by putting its shown flag down. (ComposerBar's clear actions, kinds 6, 7 and 9, are not built.)
 */
public final class TranslateWorker implements Function0 {
    public final MutableState state;
    public final int kind;

    public TranslateWorker(MutableState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 14:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("kind " + this.kind);
        }
    }
}
