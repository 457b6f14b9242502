package app.assist;

import androidx.compose.runtime.MutableState;
import app.assistant.LicenseManager2;
import java.io.File;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A click action over one state; kind selects it. Kinds 10 and 14 put a shown flag down: the media composer's Cancel
 * (ControlBarContent kind 4) and the routines editor's Cancel (NetworkSheetContent mode 1). Kinds 6, 7 and 9 are the
 * media composer's Remove buttons (ComposerBar): each deletes the file picked for the next request (the reference
 * audio, the video to edit, the reference image), forgets it and clears the name the composer shows.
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
            case 6: {
                File audio = LicenseManager2.dataDir;
                if (audio != null) {
                    audio.delete();
                }
                LicenseManager2.dataDir = null;
                this.state.setValue(null);
                return Unit.INSTANCE;
            }
            case 7: {
                File video = LicenseManager2.exportDir;
                if (video != null) {
                    video.delete();
                }
                LicenseManager2.exportDir = null;
                this.state.setValue(null);
                return Unit.INSTANCE;
            }
            case 9: {
                File image = LicenseManager2.tempDir;
                if (image != null) {
                    image.delete();
                }
                LicenseManager2.tempDir = null;
                this.state.setValue(null);
                return Unit.INSTANCE;
            }
            case 10:
            case 14:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("kind " + this.kind);
        }
    }
}
