package app.speech

import app.assistant.ErrorResult
import app.assistant.SuccessResult
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * One reply of a live voice conversation: asks the assistant about [text] and hands the spoken
 * part of the answer to the controller, which speaks it sentence by sentence. A reply that arrives
 * after a newer turn began (the controller's generation moved on) is dropped.
 */
class ResponseJob(
    private val controller: LiveVoiceController,
    private val text: String,
    private val generation: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = controller.aiService.ask(text, controller.language)
        if (controller.generation != generation) return
        when (result) {
            is SuccessResult -> {
                // display is the text meant to be heard (code left out); text is the whole answer.
                val reply = result.display ?: result.text
                // Mask 247 keeps every field but the reply text.
                while (true) {
                    val value = controller.stateFlow.value
                    if (controller.stateFlow.compareAndSet(value, LiveVoiceState.copy(value as LiveVoiceState, null, null, null, reply, null, false, false, null, 247))) break
                }
                controller.spokenText.append(reply)
                controller.pendingText.append(reply)
                // The whole answer is in the buffer: flushSentences may speak a last piece with no
                // terminator and then end the turn.
                controller.restartPending = true
                controller.flushSentences()
            }
            is ErrorResult -> {
                controller.setErrorMessage(
                    controller.language.pick("تعذّر الحصول على رد، حاول مرة أخرى.", "Couldn't get a reply, please try again.")
                )
                // Mask 254 keeps every field but the phase.
                while (true) {
                    val value = controller.stateFlow.value
                    if (controller.stateFlow.compareAndSet(value, LiveVoiceState.copy(value as LiveVoiceState, LiveVoicePhase.IDLE, null, null, null, null, false, false, null, 254))) break
                }
                controller.onIdle?.invoke()
            }
        }
    }
}
