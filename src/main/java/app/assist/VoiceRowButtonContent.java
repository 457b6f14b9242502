/*
 * Draws the inside of a voice row's preview button from two flags that are fixed at construction,
 * so a change of state needs a new instance. It shows a 20 dp spinner only while a preview is
 * running and loading. Otherwise it shows the stop icon during a preview and a play arrow when
 * idle, passing the icon the localized Preview voice text.
 */
package app.assist;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PlayArrowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.assistant.ui.AssistantUtils;
import app.chat.Language;
import app.screens.ScreenCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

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
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Integer) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            boolean previewing = this.previewing;
            // The spinner needs both flags, so loading without previewing still shows the play
            // arrow.
            if (previewing && this.loading) {
                composer.startReplaceGroup(549344976);
                ScreenCompat.circularProgress(ScreenCompat.size(Modifier.Companion, 20), 0L, 2, 0L, 0, composer, 390, 26);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(549488785);
                ScreenCompat.icon(previewing ? AssistantUtils.stopIcon() : PlayArrowKt.getPlayArrow(Icons.Filled.INSTANCE),
                        this.language.pick("تجربة الصوت", "Preview voice"), null, 0L,
                        composer, 0, 12);
                composer.endReplaceGroup();
            }
        }
        return Unit.INSTANCE;
    }
}
