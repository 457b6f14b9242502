package app.assistant3

import app.assistant.AiResult
import app.chat.Language
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun detectLanguageJob(text: String, translator: WebAppBridge, prompt: String) {
  // Any character in the Arabic Unicode block marks the text as Arabic
  val language = if (!text.any { it in '\u0600'..'\u06FF' }) Language.ENGLISH else { Language.ARABIC }
  // The ask runs on the caller's dispatcher; only the result delivery below switches to Main.
  val result: AiResult = translator.aiService.ask(text, language)
  withContext(Dispatchers.Main, AiResultSender(prompt, result, translator, null) as suspend CoroutineScope.() -> Any?)
}
