package app.assist;

/** The hair style of a selectable character (AnimeCharacter.hairStyle; CharacterCatalog's four characters). */
public enum HairStyle {
    TWIN_TAILS,
    SPIKY,
    LONG,
    BOB
}
