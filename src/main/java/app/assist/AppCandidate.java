package app.assist;

/** The accessory a selectable character wears (AnimeCharacter.headwear; CharacterCatalog's four characters). */
public enum AppCandidate {
    RIBBONS,
    HEADBAND,
    HAIRPIN,
    CAT_EARS
}
