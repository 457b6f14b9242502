package app.assistant2;

import com.elraro.assistant.service.SpeakingService;

/*
 * TtsInitListener's kind 0, moved here unchanged: nothing in the tree builds a TtsInitListener of kind 0 (the
 * built kinds are 1, TextToSpeechManager, and 2, TextToSpeechSpeaker), and SpeakingService has no postEngineStatus.
 * Not built.
 */
final class TtsInitListenerCases {
    final Object owner;

    TtsInitListenerCases(Object owner) {
        this.owner = owner;
    }

    final void onInit(int i) {
        switch (0) {
            case 0:
                SpeakingService.postEngineStatus(i, (SpeakingService) this.owner);
                return;
        }
    }
}
