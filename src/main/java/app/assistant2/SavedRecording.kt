package app.assistant2

/**
 * The last screen recording as [LastMediaStore] keeps it: its content [uri], the file [path] when
 * one is known, the display [name], its length and size (0 when not known) and whether it went to
 * the gallery.
 */
class SavedRecording(
    @JvmField val uri: String,
    @JvmField val path: String?,
    @JvmField val name: String,
    @JvmField val durationMs: Long,
    @JvmField val sizeBytes: Long,
    @JvmField val inGallery: Boolean,
)
