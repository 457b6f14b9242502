package app.voice

import kotlinx.coroutines.CoroutineScope

/**
 * Runs one backend job (an app build, AppBuildCoroutine, or a project change, ProjectUpdateCoroutine: both are
 * suspend functions without arguments) as a withContext block and hands back what it returns.
 */
class RequestRunner(private val request: Any) : suspend (CoroutineScope) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? = (request as suspend () -> Any?)()
}
