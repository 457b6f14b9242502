/*
 * Shrinks a camera frame off the main thread, sends it to the AI client together with the user's
 * question, and then shows and speaks either the answer or an error message in the language's
 * locale. All three exits write resultState, call speak and set busyState to false. Nothing here
 * sets busyState to true.
 */
package app.assistant3

import androidx.compose.runtime.MutableState
import app.assistant.AiChatClient
import app.assistant.ErrorResult
import app.assistant.SuccessResult
import app.chat.Language
import app.chat.readImageRequest
import app.voice.TextToSpeechManager
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun captureFrameJob(language: Language, question: String, client: AiChatClient, imageBytes: ByteArray, maxWidth: Int, speaker: TextToSpeechManager, resultState: MutableState<String>, busyState: MutableState<Boolean>) {
  val locale: Locale = language.locale
  // The resize runs on Dispatchers.Default. A null result means no usable frame was produced.
  @Suppress("UNCHECKED_CAST") val result = withContext(Dispatchers.Default, BitmapResizeCoroutine(imageBytes, maxWidth, null) as suspend CoroutineScope.() -> ByteArray?)
  // This path returns early, so it has to clear busyState itself because the last line of the
  // function is never reached.
  if (result == null) {
    val answer = language.pick("فشل التقاط الصورة.", "Failed to capture the picture.")
    resultState.value = answer
    speaker.speak(answer, locale)
    busyState.value = false
    return
  }
  // The appended instruction asks for short sentences with no symbols or formatting, because the
  // reply is read aloud.
  val prompt = question + language.pick("\n\n(هذه صورة حيّة من كاميرا الهاتف الآن. أجب عن سؤالي اعتماداً على ما تراه فيها. سيُنطق ردك بصوت عالٍ: أجب بجمل قصيرة وواضحة، وإن وُجد نص في الصورة فاقرأه، بدون رموز أو قوائم أو تنسيق.)", "\n\n(This is a live frame from the phone camera right now. Answer my question based on what you see. Your answer will be read aloud: reply in short, clear sentences, read any text in the picture, and use no symbols, lists or formatting.)")
  // The request goes out on the IO dispatcher, with the image labelled as a JPEG.
  val sendWave = withContext(Dispatchers.IO) { readImageRequest(result, client, prompt, language, "image/jpeg", "live_frame.jpg") }
  when (sendWave) {
    is SuccessResult -> {
      val text = sendWave.text
      resultState.value = text
      speaker.speak(text, locale)
    }
    is ErrorResult -> {
      // Errors are matched by ordinal position, so reordering the error-kind enum changes which
      // message is shown. Ordinals 0 and 1 share the key message, and 4, 5 and anything above 6
      // get the generic text.
      val message = when (sendWave.kind.ordinal) {
        0, 1 -> language.pick("مفتاح الذكاء الاصطناعي غير مضبوط. افتح إعدادات النماذج في التطبيق.", "The AI key is not set up. Open the AI models settings in the app.")
        2 -> language.pick("الخدمة مشغولة الآن، حاول بعد قليل.", "The service is busy, please try again shortly.")
        3 -> language.pick("تعذّر الاتصال بالإنترنت.", "Could not reach the internet.")
        6 -> language.pick("رصيدك من النقاط غير كافٍ. يرجى شحن الرصيد.", "Insufficient credits. Please top up.")
        else -> language.pick("حدث خطأ أثناء تحليل الصورة.", "Something went wrong while analyzing the picture.")
      }
      resultState.value = message
      speaker.speak(message, locale)
    }
  }
  busyState.value = false
}
