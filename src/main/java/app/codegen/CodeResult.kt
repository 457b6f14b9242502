package app.codegen

import app.voice.GenerationError

/** One file the AI wrote (ApiClient.generateFile): its text, or the error when no usable text came back. */
class CodeResult(@JvmField val value: String?, @JvmField val error: GenerationError?)
