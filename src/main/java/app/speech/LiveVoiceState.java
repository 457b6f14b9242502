package app.speech;

import java.util.Objects;

/**
 * Immutable state of a live voice conversation, held in LiveVoiceController.stateFlow and changed
 * only through {@link #copy}.
 */
public final class LiveVoiceState {
    public final LiveVoicePhase phase;
    /** Latest partial recognition hypothesis; cleared when listening starts or the session idles. */
    public final String partialText;
    /** Last utterance sent as the user's turn. */
    public final String userText;
    /** Text of the current reply. */
    public final String replyText;
    /** Id of the catalog voice used for the online voice. */
    public final String voice;
    /** Whether each new turn moves on to the next catalog voice. */
    public final boolean rotate;
    /** Whether replies are spoken with the online voice rather than the device engine. */
    public final boolean humanVoice;
    /** Message shown to the user; empty when there is none. */
    public final String error;

    public LiveVoiceState(LiveVoicePhase phase, String partialText, String userText, String replyText, String voice,
            boolean rotate, boolean humanVoice, String error) {
        this.phase = phase;
        this.partialText = partialText;
        this.userText = userText;
        this.replyText = replyText;
        this.voice = voice;
        this.rotate = rotate;
        this.humanVoice = humanVoice;
        this.error = error;
    }

    /**
     * Each set bit of mask keeps the field of state at that position (bit 0 phase, bit 1
     * partialText ... bit 7 error); each clear bit takes the given value. For example mask 239
     * (every bit but bit 4) changes only the voice.
     */
    public static LiveVoiceState copy(LiveVoiceState state, LiveVoicePhase phase, String partialText, String userText,
            String replyText, String voice, boolean rotate, boolean humanVoice, String error, int mask) {
        return new LiveVoiceState(
                (mask & 1) != 0 ? state.phase : phase,
                (mask & 2) != 0 ? state.partialText : partialText,
                (mask & 4) != 0 ? state.userText : userText,
                (mask & 8) != 0 ? state.replyText : replyText,
                (mask & 16) != 0 ? state.voice : voice,
                (mask & 32) != 0 ? state.rotate : rotate,
                (mask & 64) != 0 ? state.humanVoice : humanVoice,
                (mask & 128) != 0 ? state.error : error);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LiveVoiceState)) return false;
        LiveVoiceState o = (LiveVoiceState) other;
        return phase == o.phase && Objects.equals(partialText, o.partialText) && Objects.equals(userText, o.userText)
                && Objects.equals(replyText, o.replyText) && Objects.equals(voice, o.voice) && rotate == o.rotate
                && humanVoice == o.humanVoice && Objects.equals(error, o.error);
    }

    @Override
    public int hashCode() {
        return Objects.hash(phase, partialText, userText, replyText, voice, rotate, humanVoice, error);
    }

    @Override
    public String toString() {
        return "LiveVoiceState(phase=" + phase + ", partialText=" + partialText + ", userText=" + userText
                + ", replyText=" + replyText + ", voice=" + voice + ", rotate=" + rotate + ", humanVoice=" + humanVoice
                + ", error=" + error + ")";
    }
}
