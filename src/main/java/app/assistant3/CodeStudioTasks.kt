package app.assistant3

import android.content.SharedPreferences
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.assistant2.AiResult
import app.assistant2.InfoMessage
import app.assistant2.Provider
import app.assistant2.RequestRetryCoroutine
import app.assistant2.StatusMessage
import app.assistant2.UsbPermissionHelper
import app.assistant2.flash
import app.voice.ApiClient
import app.voice.FirmwareFailure
import app.voice.FirmwareResult
import app.voice.FirmwareSuccess
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/*
 * The code studio's jobs, launched by GenerateClickAction (mode 0: GenerateCodeSuspend, other modes:
 * CompileCodeSuspend) and FlashClickAction (FlashBoardSuspend), with the arguments in the order those actions give
 * them. The ESP32 AI server at the studio's server URL writes and fixes the sketch (/api/esp32/ai, modes "generate"
 * and "fix") and compiles it (mode "compile": the firmware reply ApiClient.parseFirmwareResponse reads).
 */

/**
 * The studio's request to the ESP32 AI server in [mode]: AssistantApi.requestAi off the main thread, once more without
 * the provider settings when the server asks for payment (RequestRetryCoroutine).
 */
@Suppress("UNCHECKED_CAST")
private suspend fun askEspAi(
    serverUrl: String, licenseKey: String, deviceId: String, mode: String, board: Provider, prompt: String, code: String,
    log: String, isArabic: Boolean,
): AiResult = withContext(
    Dispatchers.IO,
    RequestRetryCoroutine(serverUrl, licenseKey, deviceId, mode, board.id, prompt, code, log, if (isArabic) "ar" else "en", null)
        as suspend CoroutineScope.() -> AiResult,
)

/** The compile request (mode "compile") for [code] on [board]; its reply read as firmware. */
private suspend fun requestFirmware(serverUrl: String, licenseKey: String, deviceId: String, board: Provider, code: String, isArabic: Boolean): FirmwareResult =
    withContext(Dispatchers.IO) {
        val body = JSONObject().put("licenseKey", licenseKey).put("deviceId", deviceId).put("mode", "compile")
            .put("board", board.id).put("prompt", "").put("code", code).put("log", "").put("lang", if (isArabic) "ar" else "en")
        try {
            val reply = ApiClient.request(150000, "POST", serverUrl.trim().trimEnd('/') + "/api/esp32/ai", body.toString())
            ApiClient.parseFirmwareResponse(reply.code, reply.body)
        } catch (e: java.io.IOException) {
            FirmwareFailure("NET_ERROR", e.message ?: "Network error", "", false)
        }
    }

/** The status line for a failed AI request ([StatusMessage] carries the server's error code). */
private fun aiFailure(result: AiResult, isArabic: Boolean): String {
    val code = (result as? StatusMessage)?.text ?: "?"
    return (if (isArabic) "تعذّرت كتابة الكود: " else "Could not write the code: ") + code
}

/**
 * Compiles [code] for the chosen board; a failed compile is sent once with its log to the AI to fix when [autoFix]
 * holds true, and the fixed code compiled again. The firmware, its flash offset and the log land in their states.
 */
private suspend fun compileSketch(
    serverUrl: String, licenseKey: String, deviceId: String, board: Provider, description: String, code: MutableState<String>,
    autoFix: Boolean, status: MutableState<String>, firmware: MutableState<ByteArray?>, log: MutableState<String>,
    flashOffset: MutableLongState, isArabic: Boolean,
) {
    status.value = (if (isArabic) "جارٍ الترجمة للوحة " else "Compiling for ") + board.label + "..."
    var result = requestFirmware(serverUrl, licenseKey, deviceId, board, code.value, isArabic)
    if (result is FirmwareFailure && autoFix && result.log.isNotBlank()) {
        log.value = result.log
        status.value = if (isArabic) "فشلت الترجمة، الذكاء الاصطناعي يصلح الكود..." else "The compile failed, the AI is fixing the code..."
        val fixed = askEspAi(serverUrl, licenseKey, deviceId, "fix", board, description, code.value, result.log, isArabic)
        if (fixed is InfoMessage) {
            code.value = fixed.text
            result = requestFirmware(serverUrl, licenseKey, deviceId, board, code.value, isArabic)
        }
    }
    when (result) {
        is FirmwareSuccess -> {
            firmware.value = result.binary
            flashOffset.longValue = result.flashOffset
            log.value = result.log
            status.value = (if (isArabic) "تمت الترجمة ✅ الحجم " else "Compiled ✅ size ") + result.binary.size +
                (if (isArabic) " بايت، جاهز للبرمجة" else " bytes, ready to flash")
        }
        is FirmwareFailure -> {
            log.value = result.log
            status.value = (if (isArabic) "فشلت الترجمة: " else "The compile failed: ") + result.message.ifBlank { result.code }
        }
    }
}

/** "Generate & compile": the AI writes the sketch from the project description, then it is compiled. */
class GenerateCodeSuspend(
    private val preferences: SharedPreferences,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val apiKey: String,
    private val model: String,
    private val tab: String,
    private val serverUrl: MutableState<String>,
    private val boardState: MutableState<Provider>,
    private val description: MutableState<String>,
    private val code: MutableState<String>,
    private val autoFix: MutableState<Boolean>,
    private val status: MutableState<String>,
    private val firmware: MutableState<ByteArray?>,
    private val log: MutableState<String>,
    private val busy: MutableState<Boolean>,
    private val flashOffset: MutableLongState,
    private val isArabic: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val board = boardState.value
            val written = askEspAi(serverUrl.value, apiKey, tab, "generate", board, description.value, code.value, "", isArabic)
            if (written !is InfoMessage) {
                status.value = aiFailure(written, isArabic)
                return
            }
            code.value = written.text
            compileSketch(serverUrl.value, apiKey, tab, board, description.value, code, autoFix.value, status, firmware, log, flashOffset, isArabic)
            AssistantHelpers.saveSettings(preferences, apiKey, model, boardState, code, description, autoFix, serverUrl)
        } catch (e: Exception) {
            status.value = "Error: " + e.message
        } finally {
            busy.value = false
        }
    }
}

/** "Compile": the sketch as it stands is compiled for the chosen board, and kept as the AI may have fixed it. */
class CompileCodeSuspend(
    private val preferences: SharedPreferences,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val apiKey: String,
    private val model: String,
    private val tab: String,
    private val autoFix: MutableState<Boolean>,
    private val status: MutableState<String>,
    private val serverUrl: MutableState<String>,
    private val boardState: MutableState<Provider>,
    private val code: MutableState<String>,
    private val firmware: MutableState<ByteArray?>,
    private val log: MutableState<String>,
    private val description: MutableState<String>,
    private val busy: MutableState<Boolean>,
    private val flashOffset: MutableLongState,
    private val isArabic: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            compileSketch(serverUrl.value, apiKey, tab, boardState.value, description.value, code, autoFix.value, status, firmware, log, flashOffset, isArabic)
            AssistantHelpers.saveSettings(preferences, apiKey, model, boardState, code, description, autoFix, serverUrl)
        } catch (e: Exception) {
            status.value = "Error: " + e.message
        } finally {
            busy.value = false
        }
    }
}

/** "Flash": the compiled firmware written over USB serial at its flash offset; each step's message shows in [status]. */
class FlashBoardSuspend(
    private val usbHelper: UsbPermissionHelper,
    private val firmware: ByteArray,
    private val boardState: MutableState<Provider>,
    private val flashOffset: MutableLongState,
    private val status: MutableState<String>,
    private val progress: MutableIntState,
    private val busy: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            usbHelper.flash(boardState.value.deviceInfo, firmware, flashOffset.longValue.toInt(), ResultWriter(status, progress, 1))
        } catch (e: Exception) {
            status.value = "Error: ${e.message}"
        } finally {
            busy.value = false
        }
    }
}
