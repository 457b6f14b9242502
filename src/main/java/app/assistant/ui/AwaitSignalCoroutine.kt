/*
 * Suspends until the speaker's readiness deferred completes and returns its value.
 */
package app.assistant.ui

internal suspend fun awaitSignal(owner: TextToSpeechSpeaker): Any? {
    return owner.readyDeferred.await()
}
