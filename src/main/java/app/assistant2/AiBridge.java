package app.assistant2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.service.voice.VoiceInteractionSession;

import com.elraro.assistant.MainActivity;

public final class AiBridge extends VoiceInteractionSession {
    public AiBridge(Context context) {
        super(context);
    }

    @Override
    public final void onShow(Bundle args, int showFlags) {
        super.onShow(args, showFlags);
        Intent intent = new Intent(getContext(), MainActivity.class)
                .putExtra("com.elraro.assistant.AUTO_LISTEN", true);
        // falls back to a regular activity start if the assistant launch fails
        try {
            startAssistantActivity(intent);
        } catch (Exception e) {
            try {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getContext().startActivity(intent);
            } catch (Exception ignored) {}
        }
        hide();
    }
}
