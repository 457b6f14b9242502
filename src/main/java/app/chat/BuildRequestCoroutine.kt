/*
 * Passes the text, the quoted item's appName, the attachment strings and the ratio to
 * CommandInterpreter.interpret with the owner's AI client. It returns the resulting SearchHit,
 * which may be null.
 */
package app.chat

import android.app.Application
import app.assistant.AiResult
import app.assistant.AttachedFile
import app.assistant.CommandInterpreter
import app.assistant.SearchHit
import app.assistant4.LaunchApp

class BuildRequestCoroutine(
    private val owner: AssistantViewModel,
    private val application: Application,
    private val text: String,
    private val quote: LaunchApp?,
    private val attachments: List<String>,
    private val ratio: Float,
) {

    suspend fun run(): SearchHit? {
        val owner = owner
        return CommandInterpreter.interpret(
            owner.aiClient,
            application,
            text,
            quote?.appName,
            attachments,
            ratio
        )
    }
}
