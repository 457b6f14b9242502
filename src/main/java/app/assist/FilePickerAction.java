package app.assist;

import androidx.activity.result.ActivityResultLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.MessageFormatter;

public final class FilePickerAction implements Function0 {
    public final int variant;
    public final ActivityResultLauncher launcher;

    public FilePickerAction(ActivityResultLauncher launcher, int variant) {
        this.variant = variant;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        ActivityResultLauncher launcher = this.launcher;
        switch (this.variant) {
            // Variants 0 to 2 and 6 (nothing in the tree constructs them) are in FilePickerActionCases.java.
            case 3:
                launcher.launch(new String[]{"video/*"});
                return unit;
            case 4:
                launcher.launch(new String[]{"image/*"});
                return unit;
            case 5:
                launcher.launch(new String[]{"audio/*"});
                return unit;
            default:
                launcher.launch("*/*");
                return unit;
        }
    }
}
