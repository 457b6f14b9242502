/*
 * Receives a speech session's events: readiness, partial and final text, end of speech and error
 * codes.
 */
package app.voice;

public interface SpeechCallback {
    void onError(int i);

    void onPartialResult(String str);

    void onReady();

    void onResult(String str);

    void onSpeechEnd();
}
