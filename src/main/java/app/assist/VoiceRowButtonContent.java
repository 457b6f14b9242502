package app.assist;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PlayArrowKt;
import androidx.compose.material.icons.filled.StopKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.chat.Language;
import app.screens.ScreenCompat;
import kotlin.jvm.functions.Function2;

/**
 * Icon content of a voice row's preview button in ReasonListCard, with three states: a spinner
 * while this row's sample is being fetched, the stop mark while it plays (the button then stops
 * it), else the play mark.
 */
public final class VoiceRowButtonContent implements Function2 {
    public final boolean previewing;
    public final boolean loading;
    public final Language language;

    public VoiceRowButtonContent(boolean previewing, boolean loading, Language language) {
        this.previewing = previewing;
        this.loading = loading;
        this.language = language;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        if ((((Integer) changedObj).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            boolean previewing = this.previewing;
            // The spinner shows only while this voice is previewing and loading (the shared
            // loading flag reaches every row).
            if (previewing && this.loading) {
                composer.startReplaceGroup(549344976);
                // A 20 dp indeterminate progress indicator with a 2 dp stroke.
                ScreenCompat.circularProgress(ScreenCompat.size(Modifier.Companion, 20), 0L, 2, 0L, 0, composer, 390, 26);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(549488785);
                ScreenCompat.icon(previewing ? StopKt.getStop(Icons.Filled.INSTANCE) : PlayArrowKt.getPlayArrow(Icons.Filled.INSTANCE),
                        this.language.pick("تجربة الصوت", "Preview voice"), null, 0L, composer, 0, 12);
                composer.endReplaceGroup();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
