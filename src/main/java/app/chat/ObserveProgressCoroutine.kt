/*
 * Suspends collecting CommandFlows.commandSource into DeferredUpdate built with the owner and 3.
 */
package app.chat

import app.voice.CommandFlows

class ObserveProgressCoroutine(private val owner: AssistantViewModel) {

    suspend fun run() {
        val owner = owner
        CommandFlows.commandSource.collect(DeferredUpdate(owner, 3))
    }
}
