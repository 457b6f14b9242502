package app.screens

import android.widget.Toast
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
import app.chat.sendTyped
import app.chat.sendTypedMulti
import components.AssistantViews
import input.ChatInput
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
                    SavedChatsDrawer(viewModel, language) { scope.launch { drawerState.close() } }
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
                    ChatInput.InputBar(
                        language,
                        state.status,
                        { viewModel.startListening() },
                        { text, file -> viewModel.sendTyped(text, file) },
                        { text, files -> viewModel.sendTypedMulti(text, files) },
                        {},
                    )
                    AssistantViews.StatusPanel(state.status, state.partialText, state.errorMessage, language, null)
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
