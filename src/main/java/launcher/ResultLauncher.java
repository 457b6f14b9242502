package launcher;

import androidx.activity.result.ActivityResultLauncher;

/** Invented name for androidx.activity's ActivityResultLauncher: holds the real launcher ([launcher]) and hands launch on to it. */
public final class ResultLauncher {
    public final ActivityResultLauncher launcher;

    public ResultLauncher(ActivityResultLauncher launcher) {
        this.launcher = launcher;
    }

    public void launch(Object input) {
        launcher.launch(input);
    }
}
