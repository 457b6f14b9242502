package app.contacts

/**
 * A choice [AppLauncher] keeps: the spoken name's key, the name as said, its [data] (the offered
 * [LabeledValue] options, or the package that was opened) and when it was made.
 */
class PendingChoice(
    @JvmField val key: String,
    @JvmField val spokenName: String,
    @JvmField val data: Any?,
    @JvmField val time: Long,
)
