package common

/** Invented name the AI settings label (AiSettingsState) and AppNotification use for steps of generated toString and hashCode. */
object CanvasRestorer {
    /** (h + s.hashCode()) * factor. */
    @JvmStatic
    fun combineHash(s: String, h: Int, factor: Int): Int = app.graphics.CanvasRestorer.hashString(s, h, factor)

    /** [builder] with [text] and [suffix] appended, as a String. */
    @JvmStatic
    fun appendSuffix(builder: StringBuilder, text: String?, suffix: String): String =
        app.graphics.CanvasRestorer.appendAndBuild(builder, text, suffix)
}
