/*
 * Enables cleanFormatting on the client, then calls chat with an empty list as the third argument.
 */
package app.assistant

import app.chat.Language

suspend fun runAssistantJob(client: AiChatClient, text: String, lang: Language): AiResult {
    client.cleanFormatting = true
    return client.chat(text, lang, emptyList())
}
