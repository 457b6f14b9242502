package common

/** Invented name the AI settings label (app/assistant/AiSettingsState) and the code export use for a string template's builder chain. */
object CanvasRestorer {
    /** [builder] with [text] and [suffix] appended, as a String. */
    @JvmStatic
    fun appendSuffix(builder: StringBuilder, text: String?, suffix: String): String = builder.append(text).append(suffix).toString()
}
