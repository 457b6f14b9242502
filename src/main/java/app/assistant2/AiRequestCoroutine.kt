/*
 * Returns the AiResult obtained by calling e0 on the given future.
 */
package app.assistant2

import app.assistant.AiResult
import kotlinx.coroutines.Deferred as m_2

suspend fun aiRequestCoroutine(future: m_2<AiResult>): AiResult =
    future.await()
