package app.screens

import android.widget.Toast
import android.content.Intent
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import app.assistant.ui.ActionHandler
import app.assistant.ui.ChatDrawerContent
import app.chat.loadConversation
import com.elraro.assistant.localmodels.LocalModelsActivity
import java.text.SimpleDateFormat
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.MessageFormatter
import app.assistant.AttachedFile
import app.assistant.ui.AttachmentLoader
import app.assistant.ui.ChatUiContentLambda
import app.assistant.ui.GuideCallback
import app.assistant.ui.ToolbarContent
import app.chat.AssistantMessage
import app.chat.AssistantViewModel
import app.chat.ChatUiState
import app.chat.Language
import app.history.HistoryItem
import app.ui.AppIcons
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The main chat screen: a top bar (the drawer button, the title and the tools menu), the messages of [state] and
 * the input bar; the drawer on the start side lists the saved chats. Arabic lays the screen out right to left.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainScreen(uiState: State<ChatUiState>, viewModel: AssistantViewModel) {
    val state = uiState.value
    // collectAsState's State is a MutableState (the decompiled pieces take the holder as one, as the shell hands it).
    @Suppress("UNCHECKED_CAST")
    val holder = uiState as MutableState<ChatUiState>
    val language = state.language
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    val direction = if (language == Language.ARABIC) LayoutDirection.Rtl else LayoutDirection.Ltr
    CompositionLocalProvider(LocalLayoutDirection provides direction) {
        ModalNavigationDrawer(
            drawerState = drawerState,
            drawerContent = {
                ModalDrawerSheet {
                    SavedChats(viewModel, language) { scope.launch { drawerState.close() } }
                }
            },
        ) {
            Scaffold(
                topBar = {
                    // The top bar of the decompiled shell (its ScaffoldContent): the title and the drawer button's
                    // icon are ToolbarContent kinds 8 and 9, the actions the tools menu.
                    TopAppBar(
                        title = { Piece(ToolbarContent(holder, 8)) },
                        navigationIcon = {
                            IconButton(onClick = { scope.launch { drawerState.open() } }) {
                                Piece(ToolbarContent(holder, 9))
                            }
                        },
                        actions = { ToolsMenu(holder, viewModel) },
                    )
                },
            ) { padding ->
                Column(Modifier.fillMaxSize().padding(padding)) {
                    MessageList(uiState, viewModel, Modifier.weight(1f))
                    StatusLine(state)
                    InputBar(language, onMic = { viewModel.startListening() }) { file, text -> viewModel.sendMessage(file, text) }
                }
            }
        }
    }
}

/**
 * The messages of [state], newest at the bottom; the list follows new messages. The list's content is the decompiled
 * chat list (GuideCallback kind 0: one ItemActionsContent row per message, keyed by id, the disclaimer under the first
 * assistant reply); it gets the shown messages and the language as derived states, as the decompiled shell hands them.
 */
@Composable
fun MessageList(state: State<ChatUiState>, viewModel: AssistantViewModel, modifier: Modifier = Modifier) {
    val listState = rememberLazyListState()
    val shown = remember(state) { derivedStateOf { state.value.messages.filterIsInstance<HistoryItem>().filter { !it.hidden } } }
    val language = remember(state) { derivedStateOf { state.value.language } }
    val count = shown.value.size
    LaunchedEffect(count) {
        if (count > 0) listState.animateScrollToItem(count - 1)
    }
    val content = remember(viewModel, shown, language) { GuideCallback(shown, null, viewModel, language) }
    @Suppress("UNCHECKED_CAST")
    LazyColumn(
        modifier.fillMaxWidth(),
        state = listState,
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        content = content as LazyListScope.() -> Unit,
    )
}

/** What the assistant is doing (listening with the words heard so far, thinking, speaking) and the last error. */
@Composable
fun StatusLine(state: ChatUiState) {
    val language = state.language
    val status = when (state.status) {
        AssistantMessage.LISTENING -> state.partialText?.takeIf { it.isNotBlank() } ?: language.pick("أستمع…", "Listening…")
        AssistantMessage.PROCESSING -> language.pick("أفكر…", "Thinking…")
        AssistantMessage.SPEAKING -> language.pick("أتحدث…", "Speaking…")
        else -> null
    }
    if (status != null) {
        Text(status, Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp), color = MaterialTheme.colorScheme.primary)
    }
    val error = state.errorMessage
    if (!error.isNullOrBlank()) {
        Text(error, Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp), color = MaterialTheme.colorScheme.error)
    }
}

/**
 * The input bar: the microphone, attach, the text field and Send (the field's placeholder, Send's and the drop
 * button's icons are the decompiled input bar's pieces, ChatUiContentLambda kinds 10, 16 and 9). Attach opens the file picker; the chosen file is
 * read by [AttachmentLoader] and waits above the bar (with a button to drop it) until Send sends it with the typed
 * text. Send sends the typed text, the waiting file or both, and clears them.
 */
@Composable
fun InputBar(language: Language, onMic: () -> Unit, onSend: (AttachedFile?, String) -> Unit) {
    var text by remember { mutableStateOf("") }
    var attachment by remember { mutableStateOf<AttachedFile?>(null) }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val pickFile = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            scope.launch {
                // The loader gives null for an unreadable, empty or over-15 MB file.
                val file = withContext(Dispatchers.IO, AttachmentLoader(context, uri, null) as suspend CoroutineScope.() -> AttachedFile?)
                if (file == null) {
                    MessageFormatter.showMessage(
                        Toast.LENGTH_LONG,
                        language,
                        context,
                        "تعذّرت قراءة الملف (الحد الأقصى 15 ميغابايت).",
                        "Could not read the file (15 MB maximum).",
                    )
                } else {
                    attachment = file
                }
            }
        }
    }
    Column(Modifier.fillMaxWidth()) {
        val pending = attachment
        if (pending != null) {
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text("\ud83d\udcce ".plus(pending.name), Modifier.weight(1f), maxLines = 1)
                IconButton(onClick = { attachment = null }) {
                    Piece(ChatUiContentLambda(language, 9))
                }
            }
        }
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            IconButton(onClick = onMic) {
                Icon(AppIcons.mic, contentDescription = language.pick("تحدث", "Speak"))
            }
            IconButton(onClick = { pickFile.launch("*/*") }) {
                Icon(Icons.Filled.Add, contentDescription = language.pick("إرفاق ملف", "Attach a file"))
            }
            OutlinedTextField(
                value = text,
                onValueChange = { text = it },
                modifier = Modifier.weight(1f),
                placeholder = { Piece(ChatUiContentLambda(language, 10)) },
                shape = RoundedCornerShape(24.dp),
                maxLines = 4,
            )
            IconButton(
                onClick = {
                    val question = text.trim()
                    val file = attachment
                    if (question.isNotEmpty() || file != null) {
                        onSend(file, question)
                        text = ""
                        attachment = null
                    }
                },
            ) {
                Piece(ChatUiContentLambda(language, 16))
            }
        }
    }
}

/**
 * The drawer's content: the decompiled ChatDrawerContent (New chat, AI models, the search field, and the saved chats,
 * pinned first as the store sorts them, or the search hits). Its callbacks: New chat starts an empty chat, AI models
 * opens the local models screen, a row opens its chat; each closes the drawer. A row's three buttons pin or unpin
 * (ActionHandler kind 2, SetPinnedTask), export the chat as PDF (the view model's openConversation) and delete it
 * (ActionHandler kind 3, DeleteEntryTask). The search is the view model's (its query, hits and busy flag).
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
        newChat, localModels, language, close, query, search, hits, sessions, searching,
        openChat, dateFormat, togglePin, exportChat, deleteSession,
    )
    @Suppress("UNCHECKED_CAST")
    (content as Function3<ColumnScope, Composer, Int, Any?>).invoke(this, currentComposer, 0)
}
