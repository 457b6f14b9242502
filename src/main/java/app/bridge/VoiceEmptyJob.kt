/*
 * Dispatches a fixed failed, empty reply on the "voice" channel.
 */
package app.bridge

internal class VoiceEmptyJob(private val manager: SecurityBridge) {
    suspend operator fun invoke() { manager.dispatch("voice", """{"ok":false,"empty":true}""") }
}
