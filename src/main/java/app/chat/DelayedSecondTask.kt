/*
 * After waiting 800 ms, collects sharedEvents with DeferredUpdate using viewModel and 2.
 */
package app.chat

import app.assistant2.EventBus
import kotlinx.coroutines.delay

suspend fun runDelayedSecond(viewModel: AssistantViewModel) {
    delay(800L)
    EventBus.sharedEvents.collect(DeferredUpdate(viewModel, 2))
}
