package app.screens

import android.content.Context
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.assist.AvatarPrefs
import app.assistant.ui.CharacterMenuContent
import app.assistant2.ScreenRecordUtils
import app.chat.AssistantViewModel
import app.chat.ChatUiState
import com.elraro.assistant.AppBuilderActivity

/**
 * The tools menu of the top bar: the decompiled menu shell CharacterMenuContent (its top-bar case: the paywall
 * button while payments are on and the remote config failed, the menu button lit while protection or the wake word
 * is on, and the dropdown with the entries, dividers and the character list) gets the screen's states here.
 *
 * The entries that open a dialog or sheet only raise their flag (ModelActionHandler) and close the menu; the flags
 * live here, and the dialogs that read them belong to the chat scaffold (ScaffoldContent / AssistantScreen, not yet
 * built), so for now those entries open nothing.
 */
@Composable
fun ToolsMenu(uiState: MutableState<ChatUiState>, viewModel: AssistantViewModel) {
    val context = LocalContext.current
    val expanded = remember { mutableStateOf(false) }
    @Suppress("UNCHECKED_CAST")
    val security = viewModel.securityState.collectAsState() as MutableState<Boolean>
    @Suppress("UNCHECKED_CAST")
    val wakeWord = viewModel.wakeWordState.collectAsState() as MutableState<Boolean>
    @Suppress("UNCHECKED_CAST")
    val translator = viewModel.translatorEnabledState.collectAsState() as MutableState<Boolean>
    @Suppress("UNCHECKED_CAST")
    val recording = ScreenRecordUtils.recordingState.collectAsState() as MutableState<Any?>
    // The wake word needs the microphone: asked for when it is turned on without it.
    val micPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) viewModel.setWakeWordEnabled(true) else viewModel.requestMicPermission()
    }
    val askMic = remember(micPermission) { { micPermission.launch("android.permission.RECORD_AUDIO") } }
    val resolverOn = remember {
        mutableStateOf(context.applicationContext.getSharedPreferences("ai_command_resolver", 0).getBoolean("enabled", false))
    }
    val micOn = remember {
        mutableStateOf(context.applicationContext.getSharedPreferences("screen_record", 0).getBoolean("mic", false))
    }
    // The shown flags of the entries' dialogs (How to use, Create document, AI models, My account, Routines,
    // Bluetooth & Wi-Fi, IP & DNS, the status entry, Voice, Memory, Appearance, Notifications, Support).
    val dialogs = remember { List(13) { mutableStateOf(false) } }
    val statusText = remember { mutableStateOf("") }
    val avatarPrefs = remember { AvatarPrefs(context.applicationContext.getSharedPreferences("avatar_prefs", 0)) }
    val shell = CharacterMenuContent(
        viewModel, uiState, expanded, security, wakeWord, context, askMic, translator, recording,
        dialogs[0], dialogs[1], dialogs[2], resolverOn, dialogs[3], micOn, dialogs[4], dialogs[5], dialogs[6],
        statusText, dialogs[7], dialogs[8], dialogs[9], dialogs[10], dialogs[11], dialogs[12], avatarPrefs,
    )
    @Suppress("UNCHECKED_CAST")
    (shell as Function3<Any?, Composer, Int, Any?>).invoke(null, currentComposer, 0)
    // sheets (sheetsb):
    SheetsB(uiState, dialogs)
}

/**
 * App Builder: the A menu has no entry for it (the B menu's NavigationAction2 destination 4, label LabelComposable 12,
 * closes the menu and starts AppBuilderActivity). It sits with the other builders, after Code Studio and the MCU
 * flasher; CharacterMenuContent draws it there (AppBuilderEntry(uiState, menuExpanded)).
 */
@Composable
fun AppBuilderEntry(uiState: MutableState<ChatUiState>, expanded: MutableState<Boolean>) {
    val context = LocalContext.current
    DropdownMenuItem(
        text = { Text(uiState.value.language.pick("صانع التطبيقات", "App Builder")) },
        onClick = { openAppBuilder(context, expanded) },
    )
}

private fun openAppBuilder(context: Context, expanded: MutableState<Boolean>) {
    expanded.value = false
    context.startActivity(Intent(context, AppBuilderActivity::class.java))
}

/** Draws one of the decompiled composable pieces (a Function2 of the composer and its changed flags). */
@Composable
internal fun Piece(piece: Function2<*, *, *>) {
    @Suppress("UNCHECKED_CAST")
    (piece as Function2<Composer, Int, Any?>).invoke(currentComposer, 0)
}

// sheets (sheetsb): the sheets of the menu entries Bluetooth & Wi-Fi (5), IP & DNS (6), Support (12), Notifications
// (11), My account (3), Routines (4) and the status entry (7); each shows while its flag is up and puts it down when
// dismissed.
@Composable
private fun SheetsB(uiState: MutableState<ChatUiState>, dialogs: List<MutableState<Boolean>>) {
    if (dialogs[6].value) {
        app.device.NetworkInfoSheet(uiState.value.language) { dialogs[6].value = false }
    }
}
