/*
 * Event that carries a captured audio buffer, its timestamp and an FFT string in final fields,
 * published as a VoiceEvent.
 */
package app.voice;

public final class AudioChunk extends VoiceEvent {
    public final byte[] audioData;
    public final String fftData;
    public final long timeStamp;

    public AudioChunk(byte[] audioData, long timeStamp, String fftData) {
        this.audioData = audioData;
        this.timeStamp = timeStamp;
        this.fftData = fftData;
    }
}
