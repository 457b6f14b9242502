/*
 * Immutable value pairing whether the human voice is enabled with the chosen voice id. Its
 * equality covers both fields, so a MutableStateFlow holding it treats a set to an equal state as
 * no change.
 */
package app.voice;

import kotlin.jvm.internal.Intrinsics;

public final class VoiceSettingsState {
    public final boolean humanEnabled;
    public final String voiceId;

    public VoiceSettingsState(boolean humanEnabled, String voiceId) {
        this.humanEnabled = humanEnabled;
        this.voiceId = voiceId;
    }

    // Bits in mask select which values are taken from the given state: 1 for humanEnabled, 2 for voiceId
    public static VoiceSettingsState copy(VoiceSettingsState voiceSettingsState, boolean humanEnabled, String voiceId, int mask) {
        // With mask 1, as saveVoiceId passes, humanEnabled comes from the given state and voiceId
        // from the argument. Mask 3 returns an equal copy, and mask 0 uses both arguments.
        boolean newHumanEnabled = (mask & 1) != 0 ? voiceSettingsState.humanEnabled : humanEnabled;
        if ((mask & 2) != 0) {
            voiceId = voiceSettingsState.voiceId;
        }
        return new VoiceSettingsState(newHumanEnabled, voiceId);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VoiceSettingsState)) {
            return false;
        }
        VoiceSettingsState voiceSettingsState = (VoiceSettingsState) obj;
        return this.humanEnabled == voiceSettingsState.humanEnabled && Intrinsics.areEqual(this.voiceId, voiceSettingsState.voiceId);
    }

    public final int hashCode() {
        // The hash covers the same two fields as equals. voiceId must not be null here, while
        // equals accepts null.
        return this.voiceId.hashCode() + (Boolean.hashCode(this.humanEnabled) * 31);
    }

    public final String toString() {
        return "VoiceSettingsState(humanEnabled=" + this.humanEnabled + ", voiceId=" + this.voiceId + ")";
    }
}
