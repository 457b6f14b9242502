package app.screens

import android.Manifest
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.collectAsState
import app.assistant.ui.ActionHandler
import app.assistant.ui.ApplyPendingMessageCoroutine
import app.assistant.ui.PermissionFeature
import app.assistant.ui.PermissionRationaleDialog
import app.assistant.ui.ChatDrawerContent
import app.assistant.ui.ChatScaffold
import app.assistant.ui.showDialog
import app.assistant.ui.SpeechSessionAction
import app.assistant.ui.hasRecordAudioPermission
import app.chat.AssistantMessage
import app.assistant.ui.TargetLanguageLoader
import kotlinx.coroutines.CoroutineScope
import app.assistant.ui.observeFlow
import app.assistant.ui.zoomUpdate
import app.chat.loadConversation
import com.elraro.assistant.localmodels.LocalModelsActivity
import java.text.SimpleDateFormat
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.LayoutDirection
import app.chat.AssistantViewModel
import app.chat.ChatUiState
import app.chat.Language
import app.history.HistoryItem
import kotlinx.coroutines.launch

/**
 * The main chat screen: the decompiled chat scaffold ChatScaffold (a Scaffold kept above the keyboard: its top bar
 * ScaffoldContent with the title, the drawer button and the tools menu CharacterMenuContent as actions; its content
 * the assistant screen AssistantScreen) with the states this shell hands it; the drawer on the start side lists the
 * saved chats. Arabic lays the screen out right to left.
 *
 * The body's states: before the user's first question the character greets (tap: the next character) in place of the
 * list; then the chat list (GuideCallback kind 0 over the shown messages and the language, as derived states), which
 * follows new messages. Under it the working file's chip, the input bar (ChatInput.InputBar: the microphone hides the
 * keyboard first, then runs the decompiled toggle SpeechSessionAction kind 0; Send goes to sendMessage through ActionFunction) and, while the field is not in use, the status
 * (AssistantViews.StatusPanel), the language picker and the hands-free chip. The field counts as in use once it has
 * had the focus for two seconds after the screen opened (TimeoutFlagUpdater). The payment banner's state stays off
 * (its content is in no file; see AssistantViews.PaymentBanner). The tools menu's states: [rememberToolsMenuStates];
 * the dialogs and sheets its entries open: [ToolsMenu].
 */
@Composable
fun MainScreen(uiState: State<ChatUiState>, viewModel: AssistantViewModel) {
    val state = uiState.value
    val context = LocalContext.current
    // collectAsState's State is a MutableState (the decompiled pieces take the holder as one, as the shell hands it).
    @Suppress("UNCHECKED_CAST")
    val holder = uiState as MutableState<ChatUiState>
    val language = state.language
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    val menu = rememberToolsMenuStates(viewModel)
    val dialogs = menu.dialogs
    val listState = rememberLazyListState()
    val shown = remember(holder) { derivedStateOf { holder.value.messages.filterIsInstance<HistoryItem>().filter { !it.hidden } } }
    val shownLanguage = remember(holder) { derivedStateOf { holder.value.language } }
    // The character greets until the user has said something or a ready video or music is posted (a push can post it
    // to a chat with no question: after New chat, or in the app started again from its notification).
    val noUserMessages = state.messages.filterIsInstance<HistoryItem>().none { it.isUser || it.videoUrl != null || it.audioUrl != null }
    val count = shown.value.size
    // A new message scrolls the list to its end (the decompiled zoomUpdate; nothing before the first question).
    LaunchedEffect(count, noUserMessages) { zoomUpdate(noUserMessages, listState, holder) }
    // The view model's minimize requests (before the accessibility service types into another app) move the app's
    // task to the back: the decompiled effect, showDialog collecting them with DelegateAction.
    LaunchedEffect(viewModel) { showDialog(viewModel, context) }
    // The translator's saved target language (the "write ..." command translates into it) is loaded once, as the
    // decompiled effect TargetLanguageLoader does.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(Unit) { (TargetLanguageLoader(context, null) as suspend CoroutineScope.() -> Unit)(this) }
    // A command waiting for a permission (the view model's pendingPermission): the decompiled effect
    // ApplyPendingMessageCoroutine asks the system for it at once, or, where it has a rationale (PermissionFeature),
    // first shows the rationale dialog: Continue asks the system, Not now drops the command. The system's answer goes to
    // onPermissionResult, which runs the command again once it is granted.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        viewModel.onPermissionResult(granted)
    }
    val rationaleFor = rememberSaveable { mutableStateOf<String?>(null) }
    // The permission last acted on, kept with the activity's saved state: an activity made again while it is asked
    // (its rationale or the system's dialog open) does not ask a second time.
    val actedOn = rememberSaveable { mutableStateOf<String?>(null) }
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(state.pendingPermission) {
        if (actedOn.value == state.pendingPermission) return@LaunchedEffect
        actedOn.value = state.pendingPermission
        (ApplyPendingMessageCoroutine(holder, permissionLauncher, rationaleFor, null) as suspend CoroutineScope.() -> Unit)(this)
    }
    val interactionSource = remember { MutableInteractionSource() }
    val openedAt = remember { System.currentTimeMillis() }
    val inputInUse = remember { mutableStateOf(false) }
    val showBanner = remember { mutableStateOf(false) }
    val keyboard = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val compact = inputInUse.value
    // The microphone toggle is the decompiled SpeechSessionAction kind 0: idle, it listens (hands-free, the retry count
    // reset, the translator listening in the screen's language); listening, it stops the recognizer (its result still
    // comes); speaking, it stops the answer and ends the hands-free turn; while the assistant thinks it does nothing.
    // Listening needs the microphone: a tap that would listen without it asks for it, and the answer listens (kind 2)
    // or tells that it is needed (kind 1).
    val micPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        SpeechSessionAction(viewModel, if (granted) 2 else 1).invoke()
    }
    val micToggle = remember(viewModel, micPermission) {
        {
            val idle = holder.value.status == AssistantMessage.IDLE || holder.value.status == AssistantMessage.ERROR
            if (idle && !hasRecordAudioPermission(context)) micPermission.launch(Manifest.permission.RECORD_AUDIO)
            else SpeechSessionAction(viewModel, 0).invoke()
        }
    }
    val direction = if (language == Language.ARABIC) LayoutDirection.Rtl else LayoutDirection.Ltr
    CompositionLocalProvider(LocalLayoutDirection provides direction) {
        rationaleFor.value?.let { permission ->
            PermissionFeature.forPermission(permission)?.let { rationale ->
                PermissionRationaleDialog(
                    rationale, language,
                    onConfirm = { rationaleFor.value = null; permissionLauncher.launch(permission) },
                    onDismiss = { rationaleFor.value = null; viewModel.onPermissionResult(false) },
                )
            }
        }
        ModalNavigationDrawer(
            drawerState = drawerState,
            drawerContent = {
                ModalDrawerSheet(drawerState) {
                    SavedChats(viewModel, language) { scope.launch { observeFlow(drawerState) } }
                }
            },
        ) {
            val scaffold = ChatScaffold(
                holder, scope, drawerState, viewModel, menu.expanded, menu.security, menu.wakeWord, context, menu.askMic,
                menu.translator, menu.recording, dialogs[0], dialogs[1], dialogs[2], menu.resolverOn, dialogs[3],
                menu.micOn, dialogs[4], dialogs[5], dialogs[6], menu.mode, dialogs[7], dialogs[8], dialogs[9],
                dialogs[10], dialogs[11], dialogs[12], menu.avatarPrefs,
                compact, noUserMessages, noUserMessages && !compact, interactionSource, listState, null, shown,
                shownLanguage, keyboard, focusManager, micToggle, openedAt, inputInUse, showBanner,
            )
            Piece(scaffold)
            ToolsMenu(holder, viewModel, menu)
        }
    }
}

/**
 * The drawer's content: the decompiled ChatDrawerContent (New chat, AI models, the search field, and the saved chats,
 * pinned first as the store sorts them, or the search hits). Its callbacks: New chat starts an empty chat, AI models
 * opens the local models screen, a row opens its chat; each closes the drawer. A row's three buttons pin or unpin
 * (ActionHandler kind 2, SetPinnedTask), export the chat as PDF (the view model's openConversation) and delete it
 * (ActionHandler kind 3, DeleteEntryTask). The search is the view model's (its query, hits and busy flag); a hit
 * whose chat is deleted leaves the hits with it, as the delete changes the saved chats only.
 */
@Composable
fun ColumnScope.SavedChats(viewModel: AssistantViewModel, language: Language, close: () -> Unit) {
    val context = LocalContext.current
    val sessions by viewModel.sessions.collectAsState()
    val query by viewModel.searchQueryState.collectAsState()
    val hits by viewModel.searchResultsState.collectAsState()
    val searching by viewModel.searchInProgressState.collectAsState()
    val dateFormat = remember(language) { SimpleDateFormat("d MMM yyyy, HH:mm", language.locale) }
    val togglePin = remember(viewModel) { ActionHandler(1, viewModel, AssistantViewModel::class.java, "togglePin", "togglePin(J)V", 0, 2) }
    val deleteSession = remember(viewModel) { ActionHandler(1, viewModel, AssistantViewModel::class.java, "deleteSession", "deleteSession(J)V", 0, 3) }
    val newChat = remember(viewModel, close) { { viewModel.loadConversation(null); close() } }
    val localModels = remember(context, close) { { close(); context.startActivity(Intent(context, LocalModelsActivity::class.java)) } }
    val openChat = remember(viewModel, close) { { id: Long -> viewModel.loadConversation(id); close() } }
    val exportChat = remember(viewModel) { { id: Long -> viewModel.openConversation(id) } }
    val search = remember(viewModel) { { text: String -> viewModel.search(text) } }
    val content = ChatDrawerContent(
        newChat, localModels, language, close, query, search,
        hits.filter { hit -> sessions.any { it.id == hit.session.id } }, sessions, searching,
        openChat, dateFormat, togglePin, exportChat, deleteSession,
    )
    @Suppress("UNCHECKED_CAST")
    (content as Function3<ColumnScope, Composer, Int, Any?>).invoke(this, currentComposer, 0)
}
