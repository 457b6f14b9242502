/*
 * Suspends collecting the conversation's messagesFlow into DeferredUpdate built with the owner and
 * 4.
 */
package app.chat

class LaunchStatusCoroutine(private val owner: AssistantViewModel) {

    suspend fun run() {
        val owner = owner
        owner.conversation.messagesFlow.collect(DeferredUpdate(owner, 4))
    }
}
