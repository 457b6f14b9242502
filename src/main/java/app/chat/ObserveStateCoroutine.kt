package app.chat

class ObserveStateCoroutine(private val owner: AssistantViewModel) {

    suspend fun run() {
        val owner = owner
        // Suspends for as long as the flow is active. Each value goes to a DeferredUpdate built
        // with 0, distinct from the other collectors' 3, 4 and 5.
        owner.stateFlow.collect(DeferredUpdate(owner, 0))
    }
}
