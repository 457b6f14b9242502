/*
 * After waiting 800 ms, collects unlimitedChannel with DeferredUpdate using viewModel and 1.
 */
package app.chat

import app.assistant2.UnlimitedChannels
import kotlinx.coroutines.delay

suspend fun runDelayedFirst(viewModel: AssistantViewModel) {
    delay(800L)
    UnlimitedChannels.unlimitedChannel.collect(DeferredUpdate(viewModel, 1))
}
