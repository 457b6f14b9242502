package app.localmodels

import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.withLock

class InferenceCoroutine(
        private val modelFile: File,
        private val prompt: String,
        private val systemPrompt: String
) {
    suspend operator fun invoke(): Result<String> {
        LocalModelManager.mutex.withLock { // single-inference lock — never two concurrently
            // Cancels a pending idle unload so the timer can't close the engine while this call is
            // using it.
            LocalModelManager.mainHandler.removeCallbacks(LocalModelManager.unloadRunnable) // don't evict a live model

            val result =
                    try {
                        val engine = LocalModelManager.loadEngine(modelFile)
                        // A blank prompt sends only the system prompt. Otherwise the prompt comes
                        // first, then a blank line: "Hi" + "Be brief" gives "Hi\n\nBe brief".
                        val fullPrompt = if (prompt.isBlank()) systemPrompt else "$prompt\n\n$systemPrompt"
                        // The reply streams in as a Flow; accumulate the full text.
                        val sb = StringBuilder()
                        // use closes the conversation even when collecting fails.
                        engine.createConversation().use { conversation ->
                            conversation.sendMessageAsync(fullPrompt).collect { token -> sb.append(token) }
                        }

                        Result.success(sb.toString().trim())
                    } catch (e: CancellationException) {
                        LocalModelManager.closeEngine()
                        throw e
                    } catch (t: Throwable) {
                        // Drop the engine so the next call rebuilds it.
                        LocalModelManager.closeEngine()
                        Result.failure<String>(t)
                    } finally {
                        // Runs on every path, including cancellation, so an idle unload is always
                        // re-armed.
                        LocalModelManager.mainHandler.postDelayed(LocalModelManager.unloadRunnable, LocalModelManager.IDLE_UNLOAD_MS) // schedule eviction AFTER success and AFTER any close
                    }
            return result
        }
    }
}
