/*
 * Posts a failed "voice" result marked empty, without speaking anything.
 */
package app.assistant3

class VoiceEmpty(private val reporter: JsBridge) {
    suspend fun collect() {
        reporter.postResult("voice", "{\"ok\":false,\"empty\":true}")
    }
}
