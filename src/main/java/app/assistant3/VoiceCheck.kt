/*
 * Speaks the given phrase and posts whether it worked under "voice"; a thrown exception is
 * reported the same as a false return.
 */
package app.assistant3

class VoiceCheck(
    private val reporter: JsBridge,
    private val phrase: String
) {
    suspend fun collect() {
        val spoke = try {
            AssistantHelpers.speakText(reporter.activity, phrase)
        } catch (_: Exception) {
            false
        }
        reporter.postResult("voice", if (spoke) "{\"ok\":true}" else "{\"ok\":false}")
    }
}
