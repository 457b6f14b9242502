/*
 * Launches a stored activity-result launcher with an input chosen by variant. Variant 0 passes a
 * timestamped zip file name, variants 3, 4 and 5 pass a MIME filter for video, image or audio, and
 * any other value passes a catch-all filter.
 */
package app.assist;

import androidx.activity.result.ActivityResultLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.MessageFormatter;
import app.assistant.CodeBlockFiles;
import kotlin.text.Regex;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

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
            // Variants 1, 2 and 6 (nothing in the tree constructs them) are in FilePickerActionCases.java.
            case 0:
                {
                    Regex pattern = CodeBlockFiles.FILE_NAME_REGEX;
                    // Locale.US keeps the timestamp digits ASCII on any device locale, so names
                    // sort by time; for this branch the launcher must accept a String input.
                    launcher.launch(MessageFormatter.concat("Quorvane_",
                            new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()), ".zip"));
                    return unit;
                }
            case 3:
                // These three branches pass a String array, so for them the launcher must take an
                // array of MIME types.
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
