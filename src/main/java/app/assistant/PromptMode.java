package app.assistant;

import app.chat.Language;

/**
 * The assistant's persona. It is stored by name under "selected_persona"; GENERAL adds nothing to
 * the system prompt.
 */
public enum PromptMode {
    GENERAL("عام", "General", "", "");

    public final String arabicLabel;
    public final String englishLabel;
    public final String arabicInstructions;
    public final String englishInstructions;

    PromptMode(String arabicLabel, String englishLabel, String arabicInstructions, String englishInstructions) {
        this.arabicLabel = arabicLabel;
        this.englishLabel = englishLabel;
        this.arabicInstructions = arabicInstructions;
        this.englishInstructions = englishInstructions;
    }

    public final String label(Language language) {
        return language.pick(arabicLabel, englishLabel);
    }

    /** The same name under the other name its callers use. */
    public final String displayName(Language language) {
        return label(language);
    }
}
