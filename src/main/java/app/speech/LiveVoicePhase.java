package app.speech;

/**
 * Phase of a live voice conversation, in the order LiveVoiceController.onMicrophoneTapped reads
 * the ordinals: 0 idle, 1 listening, 2 thinking (a reply is being prepared), 3 speaking.
 */
public enum LiveVoicePhase {
    IDLE,
    LISTENING,
    THINKING,
    SPEAKING
}
