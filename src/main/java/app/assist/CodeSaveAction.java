package app.assist;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The code card's Save click (FileViewerContent; kind 6 of an R8-merged click class the tree does not hold): asks
 * where to save through the card's create-document launcher, with the card's file name suggested. The chosen document
 * gets the code (the launcher's result handler, screen.ExportResultHandler kind 2).
 */
public final class CodeSaveAction implements Function0 {
    public final ActivityResultLauncher launcher;
    public final int kind;
    public final String suggestedName;

    public CodeSaveAction(ActivityResultLauncher launcher, int kind, String suggestedName) {
        this.launcher = launcher;
        this.kind = kind;
        this.suggestedName = suggestedName;
    }

    @Override
    public final Object invoke() {
        launcher.launch(suggestedName);
        return Unit.INSTANCE;
    }
}
