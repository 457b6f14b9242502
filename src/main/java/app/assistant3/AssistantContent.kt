package app.assistant3

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.assistant.ui.SpeechSessionAction
import app.assistant.ui.hasRecordAudioPermission
import app.chat.onHardwareTrigger
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import com.elraro.assistant.MainActivity

/**
 * MainActivity's content: runs the body of [app.assistant3.AssistantContentLambda] (variant 0: the app theme
 * around variant 1, which shows the welcome when [shouldShowIntro] and the main screen otherwise).
 */
@Composable
fun AssistantContentLambda(shouldShowIntro: Boolean, activity: MainActivity) {
    val body = remember(shouldShowIntro, activity) { AssistantContentLambda(shouldShowIntro, activity, 0) }
    body.invoke(currentComposer, 0)
    // An assist launch (ACTION_ASSIST or AUTO_LISTEN: the assistant role's session, the wake word) raises
    // launchCounter; each raise starts a hands-free turn, as the mic would.
    // Without the microphone it asks for it first, and the answer listens or tells that it is needed, as the mic does.
    val launches = activity.launchCounter.intValue
    val micPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        SpeechSessionAction(activity.viewModel, if (granted) 2 else 1).invoke()
    }
    LaunchedEffect(launches) {
        if (launches > 0) {
            if (hasRecordAudioPermission(activity)) activity.viewModel.onHardwareTrigger()
            else micPermission.launch(Manifest.permission.RECORD_AUDIO)
        }
    }
}
