package app.assist;

import android.content.Context;
import android.widget.Toast;

import app.chat.Language;

/**
 * Type 0 saves an audio track and any other type saves a video. Both use the same source string
 * and the same state.
 */
public final class SaveMediaAction implements l5.a_2 {
    public final int type;
    public final Context context;
    public final Language strings;
    public final M6.c_2 scope;
    public final p0.V_2 selectedState;
    public final String source;

    public SaveMediaAction(Context context, Language strings, M6.c_2 scope, p0.V_2 selectedState, String source, int i) {
        this.type = i;
        this.context = context;
        this.strings = strings;
        this.scope = scope;
        this.selectedState = selectedState;
        this.source = source;
    }

    @Override
    public final Object b() {
        switch (this.type) {
            case 0:
                // State is set to true before the toast and the launch. The coroutine receives the
                // same state object.
                this.selectedState.setValue(Boolean.TRUE);
                // Toast duration 0 is LENGTH_SHORT.
                Toast.makeText(this.context, this.strings.pick("جارٍ حفظ المقطع...", "Saving the track..."), 0).show();
                H6.x_2.r(this.scope, null, new SaveTrackCoroutine(this.context, this.strings, this.source, this.selectedState, null), 3);
                return X4.u_2.a;
            default:
                this.selectedState.setValue(Boolean.TRUE);
                Toast.makeText(this.context, this.strings.pick("جارٍ حفظ الفيديو...", "Saving the video..."), 0).show();
                H6.x_2.r(this.scope, null, new SaveVideoCoroutine(this.context, this.strings, this.source, this.selectedState, null), 3);
                return X4.u_2.a;
        }
    }
}
