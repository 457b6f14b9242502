package app.chat

import app.voice.GenerationError

/** One reply of the AI chat path (ApiClient.chat): the reply text, or the error when the reply was unusable. */
class ChatResult(@JvmField val text: String?, @JvmField val error: GenerationError?)
