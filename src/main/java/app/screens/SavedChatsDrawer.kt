package app.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.assistant.SavedSession
import app.assistant.ui.ActionHandler
import app.assistant.ui.ChatUiContentLambda
import app.chat.AssistantViewModel
import app.chat.Language
import app.chat.loadConversation
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The drawer of saved chats: New chat, the search field (the view model searches the chats' text), and the chats
 * (pinned first, as the store sorts them) or the search hits; a tap opens that chat and closes the drawer. Each chat
 * has the pin switch and Delete, bound as the chat list binds them (ActionHandler kinds 2 and 3: SetPinnedTask,
 * DeleteEntryTask).
 */
@Composable
fun SavedChatsDrawer(viewModel: AssistantViewModel, language: Language, close: () -> Unit) {
    val sessions by viewModel.sessions.collectAsState()
    val query by viewModel.searchQueryState.collectAsState()
    val hits by viewModel.searchResultsState.collectAsState()
    val searching by viewModel.searchInProgressState.collectAsState()
    val dateFormat = remember(language) { SimpleDateFormat("d MMM yyyy, HH:mm", language.locale) }
    val blank = query.isBlank()
    val togglePin = remember(viewModel) { ActionHandler(1, viewModel, AssistantViewModel::class.java, "togglePin", "togglePin(J)V", 0, 2) }
    val deleteSession = remember(viewModel) { ActionHandler(1, viewModel, AssistantViewModel::class.java, "deleteSession", "deleteSession(J)V", 0, 3) }
    val shown: List<SavedSession> = if (blank) sessions else hits.map { it.session }
    Column(Modifier.fillMaxSize()) {
        Text(
            language.pick("المحادثات", "Chats"),
            Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 8.dp),
            style = MaterialTheme.typography.titleLarge,
        )
        Button(
            onClick = {
                viewModel.loadConversation(null)
                close()
            },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        ) {
            Icon(Icons.Filled.Add, contentDescription = null)
            Text(language.pick("محادثة جديدة", "New chat"), Modifier.padding(start = 8.dp))
        }
        OutlinedTextField(
            value = query,
            onValueChange = { viewModel.search(it) },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
            label = { Piece(ChatUiContentLambda(language, 1)) },
            leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
            trailingIcon = if (query.isEmpty()) null else {
                { IconButton(onClick = { viewModel.search("") }) { Piece(ChatUiContentLambda(language, 0)) } }
            },
            singleLine = true,
        )
        when {
            !blank && searching && shown.isEmpty() ->
                Text(language.pick("جارٍ البحث…", "Searching…"), Modifier.padding(16.dp, 8.dp))
            shown.isEmpty() ->
                Text(
                    if (!blank) language.pick("لا توجد نتائج مطابقة.", "No matching chats.")
                    else language.pick("لا توجد محادثات سابقة.", "No previous chats."),
                    Modifier.padding(16.dp, 8.dp),
                )
            else -> LazyColumn(
                Modifier.fillMaxWidth().weight(1f),
                contentPadding = PaddingValues(8.dp, 4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                items(shown, key = { it.id }) { session ->
                    Surface(
                        Modifier.fillMaxWidth().clickable {
                            viewModel.loadConversation(session.id)
                            close()
                        },
                        shape = RoundedCornerShape(12.dp),
                        color = MaterialTheme.colorScheme.surfaceContainerHigh,
                    ) {
                        Row(Modifier.padding(start = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                            Column(Modifier.weight(1f).padding(vertical = 12.dp)) {
                                Text(
                                    session.title.ifBlank { language.pick("محادثة", "Chat") },
                                    style = MaterialTheme.typography.bodyLarge,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                )
                                Text(
                                    dateFormat.format(Date(session.timestamp)),
                                    style = MaterialTheme.typography.bodySmall,
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                )
                            }
                            IconButton(onClick = { togglePin.invoke(session.id) }) {
                                Icon(
                                    Icons.Filled.Star,
                                    contentDescription = if (session.pinned) language.pick("إلغاء التثبيت", "Unpin") else language.pick("تثبيت", "Pin"),
                                    tint = if (session.pinned) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline,
                                )
                            }
                            IconButton(onClick = { deleteSession.invoke(session.id) }) {
                                Icon(Icons.Filled.Delete, contentDescription = language.pick("حذف", "Delete"))
                            }
                        }
                    }
                }
            }
        }
    }
}
