/*
 * Collects the repository's conversation flow into a kind-0 ChatFlowCollector tied to the view
 * model.
 */
package app.chat

import kotlin.jvm.internal.Ref

class ChatSyncCoroutine(
    private val owner: ChatViewModel
) {
    suspend fun run() {
        // The -1 starting size and id make the first emission serve only as a baseline.
        val flowCollector = ChatFlowCollector(Ref.IntRef().apply { element = -1 }, Ref.LongRef().apply { element = -1L },
            Ref.BooleanRef(), owner, 0)
        // Collecting the state flow never completes.
        owner.conversationRepository.flow.collect(flowCollector)
    }
}
