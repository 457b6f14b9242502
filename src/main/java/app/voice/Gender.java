package app.voice;

/** Gender of a catalog voice; VoiceCatalog splits its list by it. */
public enum Gender {
    FEMALE,
    MALE
}
