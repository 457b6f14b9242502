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
    /**
     * The mode card's leading mark and its description (Arabic, English), as ButtonLabelContent's mode 2 draws
     * them; the tree names none for GENERAL, so they are empty.
     */
    public final String label = "";
    public final String text = "";
    public final String detail = "";

    PromptMode(String arabicLabel, String englishLabel, String arabicInstructions, String englishInstructions) {
        this.arabicLabel = arabicLabel;
        this.englishLabel = englishLabel;
        this.arabicInstructions = arabicInstructions;
        this.englishInstructions = englishInstructions;
    }

    public final String label(Language language) {
        return language.pick(arabicLabel, englishLabel);
    }

    /** The name in [language], as the mode card (ButtonLabelContent mode 2) calls it. */
    public final String labelFor(Language language) {
        return label(language);
    }

    /** The same name under the other name its callers use. */
    public final String displayName(Language language) {
        return label(language);
    }
}
