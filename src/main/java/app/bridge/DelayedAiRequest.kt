package app.bridge

import app.ai.AiService
import kotlinx.coroutines.withTimeout

/** ينفّذ طلب الذكاء مع مهلة قصوى. */
class DelayedAiRequest(private val aiService: AiService, private val prompt: String) {

    suspend fun execute(): Any? {
        // 45,000 ms. On expiry withTimeout throws TimeoutCancellationException to the caller.
        val timeoutMs = 45000L // 45 seconds
        return withTimeout(timeoutMs) { AiRequest(aiService, prompt).execute() }
    }
}
