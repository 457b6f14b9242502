/*
 * Captures ten values at construction: the speech controller, the Language settings, three
 * MutableState holders, the ImageCapture, the context, the scope, the chat client and the TTS
 * manager. When invoked as a DisposableEffect body, it builds a LiveVisionCallback from nine of
 * them. Compose runs the DisposeTask it returns when the effect leaves composition or its keys
 * change.
 */
package app.assistant3;

import android.content.Context;

import androidx.camera.core.ImageCapture;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import app.assistant.AiChatClient;
import app.assistant.ui.DisposeTask;
import app.chat.Language;
import app.vision.LiveVisionCallback;
import app.voice.SpeechInputController;
import app.voice.TextToSpeechManager;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Effect body that makes a LiveVisionCallback the recognizer's errorListener while the effect is
 * in composition.
 */
public final class LiveVisionEffect implements Function1 {
    final /* synthetic */ Context $context;
    final /* synthetic */ MutableState $history;
    final /* synthetic */ MutableState $isSpeaking;
    final /* synthetic */ MutableState $latestFrame;
    final /* synthetic */ ImageCapture $mediaSession;
    final /* synthetic */ AiChatClient $aiService;
    final /* synthetic */ CoroutineScope $scope;
    final /* synthetic */ Language $settingsManager;
    final /* synthetic */ TextToSpeechManager $ttsManager;
    final /* synthetic */ SpeechInputController $viewModel;

    public LiveVisionEffect(SpeechInputController aiViewModel, Language settingsManager, MutableState latestFrame, MutableState history, ImageCapture mediaSession, Context context, MutableState isSpeaking, CoroutineScope scope, AiChatClient aiService, TextToSpeechManager ttsManager) {
        this.$viewModel = aiViewModel;
        this.$settingsManager = settingsManager;
        this.$latestFrame = latestFrame;
        this.$history = history;
        this.$mediaSession = mediaSession;
        this.$context = context;
        this.$isSpeaking = isSpeaking;
        this.$scope = scope;
        this.$aiService = aiService;
        this.$ttsManager = ttsManager;
    }

    @Override
    public final Object invoke(Object obj) {
        // The scope argument is only null-checked; nothing else in the body uses it.
        Intrinsics.checkNotNullParameter((DisposableEffectScope) obj, "$this$DisposableEffect");
        // The callback receives every captured value except the speech controller. The
        // MutableState references are passed on as-is, so the callback and the composable that
        // built this effect read and write the same holders.
        final LiveVisionCallback onError = new LiveVisionCallback(this.$settingsManager, this.$latestFrame, this.$history, this.$mediaSession, this.$context, this.$isSpeaking, this.$scope, this.$aiService, this.$ttsManager);
        SpeechInputController aiViewModel = this.$viewModel;
        // Assigning the field replaces whatever listener was set before, including one left by an
        // earlier run of this effect.
        aiViewModel.errorListener = onError;
        // The disposal object is handed the same controller and TTS manager, so its cleanup acts
        // on the objects this effect just wired up.
        return new DisposeTask(aiViewModel, 11, this.$ttsManager);
    }
}
