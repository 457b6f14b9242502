/*
 * Runs speakAndWait for the package and dispatches ok true or false on "voice", treating an
 * exception as false.
 */
package app.bridge

internal class VoiceEngineCheckJob(private val manager: SecurityBridge, private val packageName: String) {
    suspend operator fun invoke() {
        val success = try {
            speakAndWait(manager.context, packageName)
        } catch (e: Exception) { false }
        manager.dispatch("voice", if (success) """{"ok":true}""" else """{"ok":false}""")
    }
}
