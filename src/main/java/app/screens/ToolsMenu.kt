package app.screens

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import app.assist.AppearanceSheetContent
import app.assist.PackDialogs
import app.assistant.ui.SettingToggleAction
import app.assistant.ui.SpeechSessionAction
import app.chat.dismissPaywall
import app.chat.deleteMemory
import app.assistant.ui.Checkpoint
import app.assistant.ui.ControlBarContent
import app.assistant.ui.OnboardingScreensKt
import app.model.MemoryItem
import app.assist.AvatarPrefs
import app.assistant.AppNotification
import app.assistant.RemoteConfigData
import app.voice2.CheckSheetContent
import app.assistant.RemoteConfigFetch
import app.assistant.SupportInfo
import app.assistant.SettingsState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.assist.VoicePickerSheet
import app.assist.VoiceLoadCoroutine
import app.assistant.LicenseManager2
import app.voice.VoiceInfo
import app.voice.VoiceSettings
import app.assistant2.ScreenRecordUtils
import app.chat.AssistantMessage
import app.chat.AssistantViewModel
import app.chat.ChatUiState
import app.theme.ThemeStore
import com.elraro.assistant.AppBuilderActivity
import androidx.compose.runtime.DisposableEffect
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.IconButton
import app.assistant.AttachedFile
import app.assistant.ui.ChatUiContentLambda
import app.assistant.ui.CommandListBuilder
import androidx.compose.foundation.lazy.LazyListScope
import functions.Action
import launcher.ResultLauncher
import app.assistant.RemoteConfigInit
import app.assistant.ui.FeatureCatalog

/**
 * The states of the tools menu, the top bar's actions: the decompiled menu shell CharacterMenuContent (its top-bar
 * case: the paywall button while payments are on and the remote config failed, the menu button lit while protection
 * or the wake word is on, and the dropdown with the entries, dividers and the character list). MainScreen hands them
 * to the decompiled chat scaffold (ChatScaffold, whose top bar ScaffoldContent builds the shell from them).
 *
 * The entries that open a dialog or sheet only raise their flag (ModelActionHandler) and close the menu: [dialogs],
 * index k = 0 How to use, 1 Create document, 2 AI models, 3 My account, 4 Routines, 5 Bluetooth & Wi-Fi, 6 IP & DNS,
 * 7 Assistant mode, 8 Voice, 9 Memory, 10 Appearance, 11 Notifications, 12 Support. The dialogs and sheets that read
 * them are composed by [ToolsMenu]. [mode] is the assistant mode (SettingsState.modeFlow), the label of entry 7.
 */
class ToolsMenuStates(
    val expanded: MutableState<Boolean>,
    val security: MutableState<Boolean>,
    val wakeWord: MutableState<Boolean>,
    val askMic: () -> Unit,
    val translator: MutableState<Boolean>,
    val recording: MutableState<Any?>,
    val resolverOn: MutableState<Boolean>,
    val micOn: MutableState<Boolean>,
    val mode: MutableState<Any?>,
    val dialogs: List<MutableState<Boolean>>,
    val avatarPrefs: AvatarPrefs,
)

/** The tools menu's states for the screen of [viewModel] (see [ToolsMenuStates]). */
@Composable
fun rememberToolsMenuStates(viewModel: AssistantViewModel): ToolsMenuStates {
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
        mutableStateOf(context.applicationContext.getSharedPreferences("ai_command_resolver", 0).getBoolean("enabled", true))
    }
    val micOn = remember {
        mutableStateOf(context.applicationContext.getSharedPreferences("screen_record", 0).getBoolean("mic", false))
    }
    // The open dialog or sheet, with what is typed in it, stays when the activity is made again (a screen turn).
    val dialogs = rememberSaveable(saver = listSaver<List<MutableState<Boolean>>, Boolean>({ flags -> flags.map { it.value } }, { it.map { open -> mutableStateOf(open) } })) { List(13) { mutableStateOf(false) } }
    @Suppress("UNCHECKED_CAST")
    val mode = SettingsState.modeFlow.collectAsState() as MutableState<Any?>
    val avatarPrefs = remember { AvatarPrefs(context.applicationContext.getSharedPreferences("avatar_prefs", 0)) }
    return ToolsMenuStates(expanded, security, wakeWord, askMic, translator, recording, resolverOn, micOn, mode, dialogs, avatarPrefs)
}

/**
 * What of the tools menu the chat scaffold does not draw: the dialogs and sheets its entries open, each shown while
 * its flag in [menu]'s dialogs is up. The menu shell itself is the top bar's actions (ChatScaffold -> ScaffoldContent
 * -> CharacterMenuContent); MainScreen composes this next to the scaffold.
 */
@Composable
fun ToolsMenu(uiState: MutableState<ChatUiState>, viewModel: AssistantViewModel, menu: ToolsMenuStates) {
    // The menu's states under the names the sheets' wiring below reads.
    val context = LocalContext.current
    val expanded = menu.expanded
    val security = menu.security
    val wakeWord = menu.wakeWord
    val translator = menu.translator
    val recording = menu.recording
    val askMic = menu.askMic
    val resolverOn = menu.resolverOn
    val micOn = menu.micOn
    // The shown flags of the entries' dialogs (How to use, Create document, AI models, My account, Routines,
    // Bluetooth & Wi-Fi, IP & DNS, Assistant mode, Voice, Memory, Appearance, Notifications, Support).
    val dialogs = menu.dialogs
    val mode = menu.mode
    val avatarPrefs = menu.avatarPrefs
    // sheets (sheetsa):
    SheetsA(dialogs, uiState, viewModel)
    // sheets (sheetsc):
    SheetsC(dialogs, uiState, viewModel)
    // sheets (sheetsb):
    SheetsB(uiState, dialogs)
    // sheets (sheetse):
    SheetsE(dialogs, uiState)
    // sheets (sheetsd):
    SheetsD(dialogs, uiState, viewModel)
    // sheets (sheetsg):
    SheetsG(dialogs, uiState, viewModel)
    // sheets (sheetsf):
    SheetsF(dialogs, uiState)
    // sheets (sheetsh):
    ModeSheet(dialogs[7], uiState)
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

// sheets (sheetsa): the sheets of How to use (dialogs[0]), Create document (1), AI models (2), Voice (8), Memory (9)
// and Appearance (10); each shows while its flag is up and takes the flag down when dismissed.
@Composable
private fun SheetsA(dialogs: List<MutableState<Boolean>>, uiState: MutableState<ChatUiState>, viewModel: AssistantViewModel) {
    GuideSheet(dialogs[0], uiState, viewModel)
    VoiceSheet(dialogs[8], uiState, viewModel)
    AppearanceSheet(dialogs[10], uiState)
}

/**
 * How to use: the guide's catalogue (FeatureCatalog) in a bottom sheet, under the decompiled title and close button
 * (ChatUiContentLambda 3 and 2): the decompiled CommandListBuilder lists its cards grouped by category (FeatureCategory,
 * in order, each under its header), each card the decompiled SettingsCard. A tried example goes through the
 * decompiled CommandResultHandler: one that needs nothing more is sent to the chat (the view model's sendMessage, as
 * typed) and the guide closes; one that needs an image asks for it first (its text waits, and comes with the picked
 * image). The browser's search and category chips (ExampleBrowser, whose body is not in the tree) are not here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun GuideSheet(shown: MutableState<Boolean>, uiState: MutableState<ChatUiState>, viewModel: AssistantViewModel) {
    if (!shown.value) return
    val context = LocalContext.current
    val language = uiState.value.language
    val pending = remember { mutableStateOf<Any?>(null) }
    val close = remember { Action { shown.value = false } }
    val tryExample = remember(viewModel) { { text: String, file: AttachedFile? -> viewModel.sendMessage(file, text) } }
    val pickImage = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        val text = pending.value as String?
        pending.value = null
        if (uri != null && text != null) {
            val resolver = context.contentResolver
            val bytes = resolver.openInputStream(uri)?.use { it.readBytes() }
            if (bytes != null) {
                tryExample(text, AttachedFile(uri.lastPathSegment ?: "image", resolver.getType(uri) ?: "image/*", bytes, uri.toString()))
                close.invoke()
            }
        }
    }
    val onTry = remember(tryExample) { functions.Function2 { text, _ -> tryExample(text as String, null) } }
    val openPaywall = remember(viewModel) { Action { viewModel.showPaywall() } }
    val paymentEnabled = remember { Action { RemoteConfigInit.paymentEnabledState.value } }
    val cards = ArrayList<Any?>(FeatureCatalog.cards)
    @Suppress("UNCHECKED_CAST")
    val list = CommandListBuilder(
        cards, true, language, context, ResultLauncher(pickImage as ActivityResultLauncher<Any?>), onTry, paymentEnabled,
        openPaywall, close, runtime.MutableState(pending),
    ) as LazyListScope.() -> Unit
    ModalBottomSheet(onDismissRequest = { close.invoke() }, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.weight(1f)) { Piece(ChatUiContentLambda(language, 3)) }
            IconButton(onClick = { close.invoke() }) { Piece(ChatUiContentLambda(language, 2)) }
        }
        LazyColumn(Modifier.fillMaxWidth(), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp), content = list)
    }
}

/**
 * Voice: the decompiled VoicePickerSheet in a bottom sheet. Choosing a voice stores it in VoiceSettings, whose voice
 * the view model's speech (TextToSpeechManager) uses; the switch turns the human voices on or off. A voice's sample
 * plays through the view model's human-voice player with that voice; tapping the playing voice again stops it. The
 * key the sheet asks about is the human voice's entitlement (VoiceSettings.canUseHumanVoice needs it).
 */
@Composable
private fun VoiceSheet(shown: MutableState<Boolean>, uiState: MutableState<ChatUiState>, viewModel: AssistantViewModel) {
    if (!shown.value) return
    val context = LocalContext.current
    // The saved voice settings are loaded once the sheet shows (the decompiled sheet's effect, VoiceLoadCoroutine).
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(Unit) { (VoiceLoadCoroutine(context, null) as suspend CoroutineScope.() -> Unit)(this) }
    @Suppress("UNCHECKED_CAST")
    val settings = VoiceSettings.settingsFlow.collectAsState() as MutableState<Any?>
    val playbackFailed = remember { mutableStateOf(false) }
    val playing = remember { mutableStateOf<String?>(null) }
    val loading = remember { mutableStateOf(false) }
    val language = uiState.value.language
    val stop = remember(viewModel) {
        {
            // Only the sheet's own sample: an answer the assistant is saying goes on (its end reaches the chat's speech).
            if (playing.value != null) viewModel.tts.speechQueue.interrupt()
            playing.value = null
            loading.value = false
        }
    }
    val preview = remember(viewModel, language) {
        { voice: VoiceInfo ->
            // The sample takes the player of the answer being said: that answer ends first, as a tap on the mic ends it.
            if (viewModel.uiState.value.status == AssistantMessage.SPEAKING) SpeechSessionAction(viewModel, 0).invoke()
            playbackFailed.value = false
            playing.value = voice.id
            loading.value = true
            val sample = language.pick("مرحباً، هذا صوت ${voice.nameAr}.", "Hello, this is the voice ${voice.nameEn}.")
            viewModel.tts.speechQueue.speak(sample, voice.id, false, { loading.value = false }) { error: String? ->
                if (playing.value == voice.id) {
                    playing.value = null
                    loading.value = false
                }
                if (!error.isNullOrEmpty()) playbackFailed.value = true
            }
        }
    }
    val content = VoicePickerSheet(
        language, LicenseManager2.hasActiveEntitlement(), preview, stop, settings, playbackFailed, playing, loading,
    )
    MenuSheet(content) {
        stop()
        shown.value = false
    }
}

/** Appearance & feel: the decompiled AppearanceSheetContent in a bottom sheet; its switches and sizes store the appearance settings. */
@Composable
private fun AppearanceSheet(shown: MutableState<Boolean>, uiState: MutableState<ChatUiState>) {
    if (!shown.value) return
    val context = LocalContext.current
    val dark = ThemeStore.darkMode.value ?: isSystemInDarkTheme()
    val content = AppearanceSheetContent(uiState.value.language, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S, context, dark)
    MenuSheet(content) { shown.value = false }
}

// sheets (sheetsc): the paywall (while the view model's uiState.showPaywall is up: the top bar's Premium button, or the
// view model's own showPaywall calls); the view model's dismissPaywall takes it down.
@Composable
private fun SheetsC(dialogs: List<MutableState<Boolean>>, uiState: MutableState<ChatUiState>, viewModel: AssistantViewModel) {
    PaywallSheet(uiState, viewModel)
    MemorySheet(dialogs[9], uiState, viewModel)
}

/**
 * The paywall: the decompiled top-up sheet (PackDialogs.packDialog, whose content is PaymentSheetContent case 5, one
 * button per NowPaymentsCheckout pack). Buying a pack goes through SettingToggleAction case 0 to NowPaymentsCheckout.open,
 * the crypto invoice route of the backend; the credits arrive only once the server confirms the payment.
 */
@Composable
private fun PaywallSheet(uiState: MutableState<ChatUiState>, viewModel: AssistantViewModel) {
    if (!uiState.value.showPaywall) return
    val context = LocalContext.current
    val onDismiss = remember(viewModel) { { viewModel.dismissPaywall() } }
    val onBuyPack = remember(context) { SettingToggleAction(context, 0) }
    PackDialogs.packDialog(onDismiss, onBuyPack, currentComposer, 0)
}

/**
 * Memory: the decompiled memory sheet (Checkpoint case 0) in a bottom sheet: what the assistant remembers about the user
 * and the saved projects, read from the view model's memory store when the sheet opens; each row's delete removes the
 * entry through the view model (deleteMemory).
 */
@Composable
private fun MemorySheet(shown: MutableState<Boolean>, uiState: MutableState<ChatUiState>, viewModel: AssistantViewModel) {
    if (!shown.value) return
    remember(viewModel) { viewModel.refreshMemories() }
    val state = uiState.value
    val onDelete = remember(viewModel) { { item: MemoryItem -> viewModel.deleteMemory(item) } }
    val content = Checkpoint(state.language, state.memories, state.recentProjects, onDelete, 0)
    MenuSheet(content) { shown.value = false }
}

// sheets (sheetsb): the IP & DNS sheet (entry 6) and the My account dialog (entry 3); each shows while its flag is up
// and puts it down when dismissed.
@Composable
private fun SheetsB(uiState: MutableState<ChatUiState>, dialogs: List<MutableState<Boolean>>) {
    if (dialogs[6].value) {
        app.device.NetworkInfoSheet(uiState.value.language) { dialogs[6].value = false }
    }
    AccountDialog(dialogs[3], uiState)
}

/**
 * My account: the decompiled LicenseDialog (the licence kept by LicenseManager2's preferences: lifetime, an unexpired
 * subscription, else none; and the account's first and last login and the server's licence state, loaded from this
 * device's users document by LicenseLoadEffect). Its Close button or a dismiss puts the flag down.
 */
@Composable
private fun AccountDialog(shown: MutableState<Boolean>, uiState: MutableState<ChatUiState>) {
    if (!shown.value) return
    val language = uiState.value.language
    val tr = remember(language) { { ar: String, en: String -> language.pick(ar, en) } }
    val onDismiss = remember { { shown.value = false } }
    OnboardingScreensKt.LicenseDialog(tr, onDismiss, currentComposer, 0)
}

// sheets (sheetse): the sheets of Support (dialogs[12]) and Notifications (11), both filled from the remote config
// document (RemoteConfigFetch: the support contacts and the notifications); each shows while its flag is up and puts
// it down when dismissed.
@Composable
private fun SheetsE(dialogs: List<MutableState<Boolean>>, uiState: MutableState<ChatUiState>) {
    SupportSheet(dialogs[12], uiState)
    NotificationsSheet(dialogs[11], uiState)
}

/** The remote config document (RemoteConfigFetch on the IO dispatcher): the support contacts and notifications, or null. */
internal suspend fun fetchRemoteConfig(): RemoteConfigData? {
    @Suppress("UNCHECKED_CAST")
    val fetch = RemoteConfigFetch(2, null) as suspend CoroutineScope.() -> RemoteConfigData?
    return withContext(Dispatchers.IO, fetch)
}

/**
 * Support: the decompiled support sheet (Checkpoint's default case) in a bottom sheet: a spinner while the remote
 * config loads, then one row per support channel it names (email, WhatsApp, website); a row opens that channel
 * (ContactIntentLambda).
 */
@Composable
private fun SupportSheet(shown: MutableState<Boolean>, uiState: MutableState<ChatUiState>) {
    if (!shown.value) return
    val context = LocalContext.current
    val loading = remember { mutableStateOf(true) }
    val contact = remember { mutableStateOf<SupportInfo?>(null) }
    LaunchedEffect(Unit) {
        contact.value = fetchRemoteConfig()?.support
        loading.value = false
    }
    val content = Checkpoint(uiState.value.language, loading, contact, context, 6)
    MenuSheet(content) { shown.value = false }
}

/**
 * Notifications: the decompiled Notifications & Updates sheet (CheckSheetContent's sheet mode) in a bottom sheet: a
 * spinner while the remote config loads, then one card per notification it lists (none when it failed or lists none).
 */
@Composable
private fun NotificationsSheet(shown: MutableState<Boolean>, uiState: MutableState<ChatUiState>) {
    if (!shown.value) return
    val loading = remember { mutableStateOf(true) }
    val notifications = remember { mutableStateOf<List<AppNotification>>(emptyList()) }
    LaunchedEffect(Unit) {
        notifications.value = fetchRemoteConfig()?.notifications ?: emptyList()
        loading.value = false
    }
    val content = CheckSheetContent(1, uiState.value.language, loading, notifications)
    MenuSheet(content) { shown.value = false }
}

// sheets (sheetsd): the AI models sheet (dialogs[2]): the decompiled ModelSelectionUi.enginesSheetDialog, whose provider
// cards store the chosen engine and model in ProviderSettings (AiChatClient's provider for the chat); and the Create
// document dialog (dialogs[1]). Dismissing either puts its flag down.
@Composable
private fun SheetsD(dialogs: List<MutableState<Boolean>>, uiState: MutableState<ChatUiState>, viewModel: AssistantViewModel) {
    if (dialogs[2].value) {
        val onDismiss = remember { { dialogs[2].value = false } }
        app.assist.ModelSelectionUi.enginesSheetDialog(uiState.value.language, onDismiss, currentComposer, 0)
    }
    CreateDocumentDialog(dialogs[1], uiState, viewModel)
}

/**
 * Create document: what the user describes goes to the view model's exportDocument (the backend writes the document,
 * saved to Downloads). Its Generate button is the decompiled SessionListContent mode 0 (FileSaveAction kind 0 ->
 * SaveDocumentCoroutine, which closes the dialog once saved, or when the paywall shows), disabled while the text is
 * blank or the document is being made; Cancel is ButtonLabels kind 0.
 */
@Composable
private fun CreateDocumentDialog(shown: MutableState<Boolean>, uiState: MutableState<ChatUiState>, viewModel: AssistantViewModel) {
    if (!shown.value) return
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val text = rememberSaveable { mutableStateOf("") }
    val loading = remember { mutableStateOf(false) }
    val language = uiState.value.language
    val generate = remember(viewModel, scope, context) {
        app.assistant.ui.SessionListContent(viewModel, scope, context, uiState, text, loading, shown)
    }
    AlertDialog(
        onDismissRequest = { if (!loading.value) shown.value = false },
        confirmButton = { Piece(generate) },
        dismissButton = {
            TextButton(onClick = { shown.value = false }, enabled = !loading.value) {
                app.assistant.ui.ButtonLabels(uiState, 0).invoke(this, currentComposer, 0)
            }
        },
        title = { Text(language.pick("إنشاء مستند/ملف", "Create Document/File")) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(
                    value = text.value,
                    onValueChange = { text.value = it },
                    enabled = !loading.value,
                    label = { Text(language.pick("صف المستند المطلوب", "Describe the document")) },
                    minLines = 3,
                )
                if (loading.value) LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            }
        },
    )
}

// sheets (sheetsg): the Routines sheet (dialogs[4]): the decompiled voice routines list and editor (NetworkSheetContent
// mode 1, its routine cards CommandsCardContent) in a bottom sheet, over the view model's routines (routinesView, kept in
// RoutineStore's "voice_routines" preferences). Save is ParseFunction variant 0 (the view model's routine save), a
// card's Delete ActionHandler kind 8; a card's Run closes the sheet and runs the routine (the view model's runRoutine:
// its commands in order). Dismissing puts the flag down.
@Composable
private fun SheetsG(dialogs: List<MutableState<Boolean>>, uiState: MutableState<ChatUiState>, viewModel: AssistantViewModel) {
    val shown = dialogs[4]
    if (!shown.value) return
    val language = uiState.value.language
    val routines = viewModel.routinesView.collectAsState()
    val editing = rememberSaveable { mutableStateOf(false) }
    val name = rememberSaveable { mutableStateOf("") }
    val commands = rememberSaveable { mutableStateOf("") }
    val draft = rememberSaveable { mutableStateOf<String?>(null) }
    val save = remember(viewModel) {
        app.assistant.ui.ParseFunction(3, viewModel, AssistantViewModel::class.java, "saveRoutine", "saveRoutine(Ljava/lang/String;Ljava/lang/String;Ljava/util/List;)V", 0, 0)
    }
    val delete = remember(viewModel) {
        app.assistant.ui.ActionHandler(1, viewModel, AssistantViewModel::class.java, "deleteRoutine", "deleteRoutine(Ljava/lang/String;)V", 0, 8)
    }
    val run: (String) -> Unit = remember(viewModel, language) {
        { routine: String ->
            shown.value = false
            viewModel.viewModelScope.launch { viewModel.runRoutine(routine, language, false) }
            Unit
        }
    }
    MenuSheet(app.assist.NetworkSheetContent(language, routines.value, editing, name, commands, save, draft, run, delete)) { shown.value = false }
}

// sheets (sheetsf): the Bluetooth & Wi-Fi sheet (dialogs[5]): the decompiled ModelsPanelContent kind 1 (the notice and
// the two ScanCardsContent cards) fed from NetScanner's states; its scans ask for the permissions first
// (NetScanner.getRequiredPermissions), the Bluetooth card starts discovery, the Wi-Fi card a Wi-Fi scan
// (StartScanTask), and leaving the sheet stops them (ScanStopper). Dismissing it puts the flag down.
@Composable
private fun SheetsF(dialogs: List<MutableState<Boolean>>, uiState: MutableState<ChatUiState>) {
    BluetoothWifiSheet(dialogs[5], uiState)
}

/**
 * Bluetooth & Wi-Fi: nearby Bluetooth devices (pair one: ActionTask kind 7; make this phone visible: kind 6) and
 * Wi-Fi networks (join one: StateUpdateLambda kind 3, which asks for the password of a secured one; disconnect:
 * DefaultMapFactory kind 11), each card with its system settings button. A scan without the permissions asks for them
 * and runs once they are granted; refused, the sheet says so (ConnectionState.PERMISSION_DENIED).
 */
@Composable
private fun BluetoothWifiSheet(shown: MutableState<Boolean>, uiState: MutableState<ChatUiState>) {
    if (!shown.value) return
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val language = uiState.value.language
    if (app.network.NetScanner.context == null) app.network.NetScanner.context = context.applicationContext
    @Suppress("UNCHECKED_CAST")
    val notice = app.network.NetScanner.noticeState.collectAsState() as MutableState<Any?>
    @Suppress("UNCHECKED_CAST")
    val discovering = app.network.NetScanner.discoveringState.collectAsState() as MutableState<Any?>
    @Suppress("UNCHECKED_CAST")
    val devices = app.network.NetScanner.deviceListState.collectAsState() as MutableState<Any?>
    @Suppress("UNCHECKED_CAST")
    val wifiScanning = app.network.NetScanner.wifiScanningState.collectAsState() as MutableState<Any?>
    @Suppress("UNCHECKED_CAST")
    val networks = app.network.NetScanner.wifiScanResultsState.collectAsState() as MutableState<Any?>
    @Suppress("UNCHECKED_CAST")
    val ssid = app.network.NetScanner.currentSsidState.collectAsState() as MutableState<Any?>
    // The network being joined (by its reading) and its password stay when the activity is made again (a screen turn).
    val password = rememberSaveable { mutableStateOf("") }
    val joining = rememberSaveable(stateSaver = listSaver<app.network.WifiNet?, Any>(
        { net -> if (net == null) emptyList() else listOf(net.ssid, net.level, net.security.name) },
        { if (it.isEmpty()) null else app.network.WifiNet(it[0] as String, it[1] as Int, app.network.WifiSecurity.valueOf(it[2] as String)) },
    )) { mutableStateOf<app.network.WifiNet?>(null) }
    val bluetoothScan: () -> Unit = { app.network.NetScanner.startDiscovery() }
    val wifiScan: () -> Unit = {
        @Suppress("UNCHECKED_CAST")
        val task = app.assist.StartScanTask(context, null) as suspend CoroutineScope.() -> Unit
        scope.launch(block = task)
    }
    val scans = mapOf("bluetooth" to bluetoothScan, "wifi" to wifiScan)
    // The scan waiting for its permissions, by name, kept with the saved state: its answer may reach the activity made again.
    val pending = rememberSaveable { mutableStateOf<String?>(null) }
    val permissions = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        // An empty result is a request Android cancelled (another was still open): nothing runs or is refused, and
        // the scan waits for the open request's answer.
        if (result.isNotEmpty()) {
            val scan = pending.value
            pending.value = null
            if (result.values.all { it }) scans[scan]?.invoke()
            else app.network.NetScanner.postNotice(app.network.ConnectionState.PERMISSION_DENIED)
        }
    }
    val withPermissions: (String) -> () -> Unit = { scan ->
        {
            if (app.network.NetScanner.hasPermissions(context, false)) scans.getValue(scan)()
            else {
                pending.value = scan
                permissions.launch(app.network.NetScanner.getRequiredPermissions(false))
            }
        }
    }
    val openSettings: (String) -> Unit = { action ->
        try {
            context.startActivity(Intent(action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (_: Exception) {
        }
    }
    val pair: (Any?, Any?) -> Unit = { device, _ -> app.assistant2.ActionTask(7, device).invoke() }
    val content = app.localmodels.ModelsPanelContent(
        language, notice, withPermissions("bluetooth"), app.assistant2.ActionTask(6, context), openSettings,
        discovering, devices, pair, withPermissions("wifi"), wifiScanning, networks, ssid,
        app.assistant.ui.StateUpdateLambda(password, joining, 3),
    )
    DisposableEffect(Unit) { onDispose { app.assist.ScanStopper(0).dispose() } }
    MenuSheet(content) { shown.value = false }
    val net = joining.value
    if (net != null) {
        AlertDialog(
            onDismissRequest = { joining.value = null },
            confirmButton = {
                TextButton(onClick = {
                    joining.value = null
                    app.network.NetScanner.connect(net, password.value)
                }) { app.assist.ActionButtonContent(language, 7).invoke(this, currentComposer, 0) }
            },
            dismissButton = {
                TextButton(onClick = { joining.value = null }) {
                    app.assist.ActionButtonContent(language, 8).invoke(this, currentComposer, 0)
                }
            },
            title = { Text(net.ssid) },
            // The password field is the decompiled ControlBarContent kind 7 (its characters hidden).
            text = { Piece(ControlBarContent(language, password, 7)) },
        )
    }
}

/**
 * A menu entry's sheet: a decompiled sheet body (its column scope, the composer and its changed flags) in a bottom
 * sheet, opened in full; [onDismiss] runs when it is dismissed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MenuSheet(content: Function3<*, *, *, *>, onDismiss: () -> Unit) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    ) {
        @Suppress("UNCHECKED_CAST")
        (content as Function3<Any?, Composer, Int, Any?>).invoke(this, currentComposer, 0)
    }
}

// sheets (sheetsh): the Assistant mode sheet (dialogs[7]), the picker of the persona the chat's requests carry
// (AiChatClient adds the mode's instructions to the system prompt; the app loads "selected_persona" at its start).
/**
 * Assistant mode: the decompiled mode sheet (Checkpoint case 5) in a bottom sheet: the title and its note, then one
 * card per PromptMode (its content assistant3 ButtonLabelContent mode 2), lit for the current mode
 * (SettingsState.modeFlow); a card's click (ActionRunner kind 4) sets the mode, saves it as "selected_persona", shows
 * the toast and runs the callback, which puts the flag down.
 */
@Composable
private fun ModeSheet(shown: MutableState<Boolean>, uiState: MutableState<ChatUiState>) {
    if (!shown.value) return
    val context = LocalContext.current
    @Suppress("UNCHECKED_CAST")
    val current = SettingsState.modeFlow.collectAsState() as MutableState<Any?>
    val onSelected = remember { { shown.value = false } }
    val content = Checkpoint(uiState.value.language, context, onSelected, current, 5)
    MenuSheet(content) { shown.value = false }
}
