/*
 * Runs GemmaManager.generate under GemmaManager.lock, so it never overlaps a model import's file
 * swap.
 */
package app.ai

import kotlinx.coroutines.sync.withLock

private class ModelLoadCoroutine(
    private val modelName: String,
    private val temperature: Float,
) {
    suspend fun invoke() = GemmaManager.lock.withLock {
        GemmaManager.generate(modelName, temperature)
    }
}
