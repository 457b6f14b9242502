/*
 * Sets the service's busy flag, then delegates to respond with the stored mode, execution oracle
 * and an empty list.
 */
package app.ai

import kotlinx.coroutines.CoroutineScope

private class AssistantCallCoroutine(
    private val handler: AiService,
    private val mode: String,
    private val preferExecution: ExecutionOracle,
) {
    suspend fun invoke(scope: CoroutineScope): Any? {
        handler.isBusy = true
        return handler.respond(mode, preferExecution, emptyList())
    }
}
