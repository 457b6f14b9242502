/*
 * Runs GemmaManager.generate under GemmaManager's mutex, serialized with other holders of that
 * lock.
 */
package app.assistant

import kotlinx.coroutines.sync.withLock

suspend fun promptModel(text: String, c: Float) = GemmaManager.mutex.withLock {
    GemmaManager.generate(text, c)
}
