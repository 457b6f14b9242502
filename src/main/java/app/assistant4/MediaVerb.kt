package app.assistant4

/** What a voice command asks to do with the last screenshot or recording. */
enum class MediaVerb {
    SHOW,
    SHARE,
    DELETE,
}
