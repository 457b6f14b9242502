// Stand-in for LiteRT-LM (com.google.ai.edge.litertlm:litertlm-android): called members only; plain stand-in, no
// on-device engine: initialize checks the model file as the library does and then fails, so callers take the same
// path as on a device whose model cannot be loaded.
package com.google.ai.edge.litertlm

import java.io.File
import kotlinx.coroutines.flow.Flow

/** An on-device language model engine. */
class Engine(private val config: EngineConfig) : AutoCloseable {
    private var initialized = false

    /** Loads the model; throws when it cannot be loaded. */
    fun initialize() {
        val model = File(config.modelPath)
        check(model.isFile && model.canRead()) { "Model file not found or not readable: ${model.absolutePath}" }
        throw IllegalStateException("The on-device LLM engine (LiteRT-LM native library) is not available in this build")
    }

    /** A conversation with the loaded model. */
    fun createConversation(): Conversation {
        check(initialized) { "Engine is not initialized" }
        return Conversation()
    }

    override fun close() {
        initialized = false
    }
}

/** One conversation: each message's reply streams in as pieces of text. */
class Conversation internal constructor() : AutoCloseable {
    fun sendMessageAsync(message: String): Flow<String> =
        throw IllegalStateException("The on-device LLM engine is not available in this build")

    override fun close() {}
}
