package app.assist;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.chat.Language;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import material.Texts;

/**
 * The labels of the code card's header buttons (FileViewerContent) that follow a state: kind 1 the original file's
 * update (the state: it was written), kind 2 the board upload of a sketch (the state: an upload runs), kind 3 Copy
 * (the state: the code was copied).
 */
public final class StateLabelContent implements Function3 {
    public final Language language;
    public final MutableState state;
    public final int kind;

    public StateLabelContent(Language language, MutableState state, int kind) {
        this.language = language;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = (Integer) changedObj;
        Intrinsics.checkNotNullParameter((RowScope) scope, "$this$TextButton");
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        boolean on = Boolean.TRUE.equals(state.getValue());
        String label;
        switch (kind) {
            case 1:
                label = on ? language.pick("تم تحديث الملف", "File updated") : language.pick("تحديث الملف الأصلي", "Update original");
                break;
            case 2:
                label = on ? language.pick("جارٍ الرفع…", "Uploading…") : language.pick("رفع إلى اللوحة", "Upload to board");
                break;
            default:
                label = on ? language.pick("تم النسخ", "Copied") : language.pick("نسخ", "Copy");
                break;
        }
        Texts.text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        return Unit.INSTANCE;
    }
}
