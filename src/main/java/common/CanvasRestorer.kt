package common

/** Invented name the AI settings label (AiSettingsState) and AppNotification use for steps of generated toString and hashCode. */
object CanvasRestorer {
    /** (h + s.hashCode()) * factor. */
    @JvmStatic
    fun combineHash(s: String, h: Int, factor: Int): Int = (h + s.hashCode()) * factor

    /** [builder] with [text] and [suffix] appended, as a String. */
    @JvmStatic
    fun appendSuffix(builder: StringBuilder, text: String?, suffix: String): String = builder.append(text).append(suffix).toString()
}
