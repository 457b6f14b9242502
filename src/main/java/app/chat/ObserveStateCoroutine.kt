/*
 * Suspends collecting EventFlows.eventSource into DeferredUpdate built with the owner and 0.
 */
package app.chat

import app.voice.EventFlows

class ObserveStateCoroutine(private val owner: AssistantViewModel) {

    suspend fun run() {
        val owner = owner
        EventFlows.eventSource.collect(DeferredUpdate(owner, 0))
    }
}
