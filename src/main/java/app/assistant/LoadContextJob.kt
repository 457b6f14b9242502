/*
 * Initializes GemmaManager while holding its mutex, so it cannot overlap other locked calls.
 */
package app.assistant

import android.content.Context
import kotlinx.coroutines.sync.withLock

suspend fun loadContext(context: Context) = GemmaManager.mutex.withLock {
    GemmaManager.initialize(context)
}
