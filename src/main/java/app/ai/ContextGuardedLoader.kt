package app.ai

import android.content.Context
import kotlinx.coroutines.sync.withLock

/**
 * Loads the on-device engine while holding [LocalEngine.lock].
 * @param context the application context (for engine file access)
 */
internal suspend fun initialize(context: Context?) = LocalEngine.lock.withLock {
    // Context must be non-null. withLock releases the lock if loading throws.
    LocalEngine.loadEngine(context!!)
}
