package app.speech;

/* Abstraction of speech events: ready, partial result, final result, end, and error. */
public interface VoiceEventListener {

    void onFinalResult(String text);

    void onReady();

    void onPartialResult(String text);

    void onSpeechEnded();

    /**
     * Receives a SpeechRecognizer error code after the recognizer session has been reset.
     */
    void onError(int errorCode);

}
