package app.assistant3;

import android.content.Context;

import app.assistant.AiService;
import app.assistant.ui.DisposeTask;
import app.chat.Language;
import app.vision.LiveVisionCallback;
import app.voice.AiViewModel;
import app.voice.TextToSpeechManager;

/**
 * Effect body that makes a LiveVisionCallback the view model's errorCallback while the effect is
 * in composition.
 */
public final class LiveVisionEffect implements l5.k_2 {
    final /* synthetic */ Context $context;
    final /* synthetic */ p0.V_2 $history;
    final /* synthetic */ p0.V_2 $isSpeaking;
    final /* synthetic */ p0.V_2 $latestFrame;
    final /* synthetic */ y.w $mediaSession;
    final /* synthetic */ AiService $aiService;
    final /* synthetic */ M6.c_2 $scope;
    final /* synthetic */ Language $settingsManager;
    final /* synthetic */ TextToSpeechManager $ttsManager;
    final /* synthetic */ AiViewModel $viewModel;

    public LiveVisionEffect(AiViewModel aiViewModel, Language settingsManager, p0.V_2 latestFrame, p0.V_2 history, y.w mediaSession, Context context, p0.V_2 isSpeaking, M6.c_2 scope, AiService aiService, TextToSpeechManager ttsManager) {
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
    public final Object i(Object obj) {
        m5.j_2.e("$this$DisposableEffect", (p0.F_2) obj);
        final LiveVisionCallback onError = new LiveVisionCallback(this.$settingsManager, this.$latestFrame, this.$history, this.$mediaSession, this.$context, this.$isSpeaking, this.$scope, this.$aiService, this.$ttsManager);
        AiViewModel aiViewModel = this.$viewModel;
        aiViewModel.errorCallback = onError;
        // The returned DisposeTask gets the view model and TTS manager, and it runs when the
        // effect leaves composition.
        return new DisposeTask(aiViewModel, 11, this.$ttsManager);
    }
}
