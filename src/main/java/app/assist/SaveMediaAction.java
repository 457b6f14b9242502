/*
 * Starts saving a track (type 0) or a video (any other type) from source. It sets selectedState to
 * true, shows a short bilingual toast, and launches a coroutine in scope that runs the matching
 * save routine. That routine gets the same context, strings, source and selectedState. invoke
 * returns as soon as the coroutine is launched and does not wait for the save.
 */
package app.assist;

import android.content.Context;
import android.widget.Toast;

import app.chat.Language;

public final class SaveMediaAction implements kotlin.jvm.functions.Function0 {
    public final int type;
    public final Context context;
    public final Language strings;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.MutableState selectedState;
    public final String source;

    public SaveMediaAction(Context context, Language strings, kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState selectedState, String source, int i) {
        // Chosen by the caller: 0 saves a track and any other value saves a video.
        this.type = i;
        this.context = context;
        this.strings = strings;
        this.scope = scope;
        this.selectedState = selectedState;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // The flag is set to true before the launch, so it already reads true while the
                // coroutine is still pending.
                this.selectedState.setValue(Boolean.TRUE);
                Toast.makeText(this.context, this.strings.pick("جارٍ حفظ المقطع...", "Saving the track..."), 0).show();
                // The launch uses the scope's own context with default start. SaveTrackCoroutine
                // receives selectedState along with the source to save.
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (scope, continuation) -> SaveTrackCoroutineKt.SaveTrackCoroutine(this.context, this.strings, this.source, this.selectedState, (kotlin.coroutines.Continuation) continuation));
                return kotlin.Unit.INSTANCE;
            default:
                this.selectedState.setValue(Boolean.TRUE);
                Toast.makeText(this.context, this.strings.pick("جارٍ حفظ الفيديو...", "Saving the video..."), 0).show();
                // Same sequence as the track branch, with video wording and SaveVideoCoroutine.
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (scope, continuation) -> SaveVideoCoroutineKt.SaveVideoCoroutine(this.context, this.strings, this.source, this.selectedState, (kotlin.coroutines.Continuation) continuation));
                return kotlin.Unit.INSTANCE;
        }
    }
}
