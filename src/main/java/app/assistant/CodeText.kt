package app.assistant

/** Text helpers for replies that mix prose and fenced code. */
object CodeText {
    private val fence = Regex("```[\\s\\S]*?```")

    /** Removes every fenced block, including a last block left open by a cut-off reply. */
    fun withoutCodeBlocks(text: String): String {
        val work = if (Regex("```").findAll(text).count() % 2 == 1) "$text\n```" else text
        return fence.replace(work, " ")
    }
}
