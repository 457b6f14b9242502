package app.assistant3

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.ImageCapture
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.assistant.AiChatClient
import app.vision.LiveVisionCallback
import app.voice.SpeechInputController
import app.voice.TextToSpeechManager
import text.AppDirection
import kotlinx.coroutines.CoroutineScope
import text.LocalizedText

/**
 * The live vision screen: the back camera's preview (bound by [CameraBindCoroutine] with the picture use case), the
 * question as it is heard or typed, and the answer. A question (spoken after "Ask by voice", or typed and sent) takes
 * a picture and asks the AI about it ([LiveVisionCallback], [captureFrameJob]); the answer is read aloud.
 * [LiveVisionEffect] wires the recognizer to the callback and releases recognizer and speech engine on leaving.
 */
@Composable
fun LiveVisionScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val language = remember { LocalizedText.current(context) }
    val scope = rememberCoroutineScope()
    val imageCapture = remember { ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY).build() }
    val previewView = remember { PreviewView(context) }
    val recognizer = remember { SpeechInputController(context) }
    val speaker = remember { TextToSpeechManager(context) }
    val aiClient = remember { AiChatClient() }
    // The question, its answer and a typed question stay when the activity is made again (a screen turn).
    val answer = rememberSaveable { mutableStateOf("") }
    val heard = rememberSaveable { mutableStateOf("") }
    val busy = rememberSaveable { mutableStateOf(false) }
    // A question still being answered at the turn ended with the old screen's scope: its placeholder answer goes.
    LaunchedEffect(Unit) { if (busy.value) { busy.value = false; answer.value = "" } }
    val cameraError: MutableState<String?> = remember { mutableStateOf(null) }
    val typed = rememberSaveable { mutableStateOf("") }
    val callback = remember {
        LiveVisionCallback(language, answer, heard, imageCapture, context, busy, scope, aiClient, speaker)
    }

    // The camera (and the microphone for spoken questions) are asked for first; the camera is bound again once the
    // answer is in.
    val permissionAnswers = remember { mutableStateOf(0) }
    val missing = {
        arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            .filter { context.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
    }
    val listenWhenAllowed = remember { mutableStateOf(false) }
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
        permissionAnswers.value++
        // A refused camera is told over the preview; with both allowed from "Ask by voice", it listens at once.
        granted[Manifest.permission.CAMERA]?.let { allowed ->
            cameraError.value = if (allowed) null else language.pick("إذن الكاميرا مطلوب لالتقاط صورة.", "Camera permission is needed to take a picture.")
        }
        if (listenWhenAllowed.value && missing().isEmpty()) recognizer.restartListening(language.code, null)
        listenWhenAllowed.value = false
    }
    LaunchedEffect(Unit) {
        val needed = missing()
        if (needed.isNotEmpty()) permissionLauncher.launch(needed.toTypedArray())
    }
    LaunchedEffect(previewView, permissionAnswers.value) {
        @Suppress("UNCHECKED_CAST")
        val bind = CameraBindCoroutine(context, lifecycleOwner, imageCapture, language, previewView, cameraError, null)
            as suspend CoroutineScope.() -> Unit
        bind()
    }
    DisposableEffect(recognizer) {
        LiveVisionEffect(recognizer, language, answer, heard, imageCapture, context, busy, scope, aiClient, speaker)
            .invoke(this) as androidx.compose.runtime.DisposableEffectResult
    }

    // The saved language's direction; the surface gives its texts the theme's colour on its background (dark mode)
    AppDirection(language) {
        Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
            Column(Modifier.fillMaxSize()) {
                Row(Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = language.pick("رجوع", "Back"))
                    }
                    Text(language.pick("الرؤية المباشرة", "Live Vision"), style = MaterialTheme.typography.titleLarge)
                }
                Box(Modifier.fillMaxWidth().weight(1f).background(Color.Black), contentAlignment = Alignment.Center) {
                    AndroidView(factory = { previewView }, modifier = Modifier.fillMaxSize())
                    cameraError.value?.let { Text(it, color = Color.White, modifier = Modifier.padding(16.dp)) }
                }
                Column(
                    Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState()).padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Text(
                        language.pick(
                            "وجّه الكاميرا واسأل عمّا تراه: بالصوت أو بالكتابة.",
                            "Point the camera and ask about what it sees, by voice or in writing.",
                        ),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    if (heard.value.isNotEmpty()) {
                        Text(language.pick("سؤالك: ", "Your question: ") + heard.value, style = MaterialTheme.typography.bodyLarge)
                    }
                    if (answer.value.isNotEmpty()) {
                        Card(Modifier.fillMaxWidth()) {
                            Text(answer.value, Modifier.padding(12.dp), style = MaterialTheme.typography.bodyLarge)
                        }
                    }
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        OutlinedTextField(
                            value = typed.value,
                            onValueChange = { typed.value = it },
                            modifier = Modifier.weight(1f),
                            placeholder = { Text(language.pick("اكتب سؤالك", "Type your question")) },
                            singleLine = true,
                        )
                        Button(
                            onClick = {
                                heard.value = typed.value
                                callback.ask(typed.value)
                                typed.value = ""
                            },
                            // A blank question is not asked (LiveVisionCallback.ask drops it): the last one stays shown
                            enabled = !busy.value && typed.value.isNotBlank(),
                        ) { Text(language.pick("اسأل", "Ask")) }
                    }
                    OutlinedButton(
                        onClick = {
                            // Without the camera or the microphone (refused at the start) a tap asks for them again.
                            val needed = missing()
                            if (needed.isEmpty()) recognizer.restartListening(language.code, null)
                            else { listenWhenAllowed.value = true; permissionLauncher.launch(needed.toTypedArray()) }
                        },
                        enabled = !busy.value,
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Text(
                            if (busy.value) language.pick("جارٍ العمل...", "Working...")
                            else language.pick("اسأل بالصوت", "Ask by voice")
                        )
                    }
                }
            }
        }
    }
}
