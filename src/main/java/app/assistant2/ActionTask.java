package app.assistant2;

import android.content.Context;

import app.assistant.ProviderSettings;
import app.assistant.AiProvider;
import app.voice.TextToSpeechManager;

import com.elraro.assistant.LiveVisionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

/**
 * Each kind picks one action on target. Target's runtime type must match what that kind casts to,
 * or invoke() throws ClassCastException. Kinds 2, 8 and 9 (in ActionTaskCases) return a value; the rest return Unit.
 */
public final class ActionTask implements Function0 {
    public final Object target;
    public final int kind;
    public ActionTask(int kind, Object target) { this.kind = kind; this.target = target; }

    @Override public Object invoke() { Unit u = Unit.INSTANCE;
        switch (kind) { case 0: JobKt.ensureActive(((CoroutineScope) target).getCoroutineContext()); return u;
            case 3: { Function1 c = ((TextToSpeechManager) target).completionCallback; if (c != null) c.invoke(Boolean.TRUE); return u; }
            case 4: { ProviderSettings instance = ProviderSettings.INSTANCE; AiProvider provider = (AiProvider) target;
                ProviderSettings.putPref("selected_provider", provider.name()); ProviderSettings.refreshState(); return u; }
            // Every kind outside 0 to 9 lands here.
            default: int i = LiveVisionActivity.initialValue; ((LiveVisionActivity) target).finish(); return u; } }
}
