package app.screens

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.assistant.ui.ActionHandler
import app.assistant.ui.ChatScreenParts
import app.assistant.ui.MenuItemClick
import app.assistant.ui.MenuItemContent
import app.assistant.ui.NavigationClickAction
import app.assistant.ui.ThemeModeLabel
import app.assistant.ui.ThemeSwitchContent
import app.assistant.ui.ThemeToggleAction
import app.assistant.ui.ToggleSwitchComposable
import app.assistant.ui.ToolbarContent
import app.assistant2.RecordingState
import app.assistant2.ScreenRecordUtils
import app.chat.AssistantViewModel
import app.chat.ChatUiState
import app.chat.loadConversation
import app.theme.ThemeStore
import com.elraro.assistant.AppBuilderActivity

/**
 * The tools menu of the top bar, joined from the decompiled menu's pieces in the order its overflow content
 * (CharacterMenuContent, out of the build) lays them out: the button's icon (ChatScreenParts mode 2, lit while
 * protection or the wake word is on), the labels (MenuItemContent, ToolbarContent), the launches (MenuItemClick,
 * NavigationClickAction, which close the menu), the protection and translator switches (ToggleSwitchComposable, the
 * entry itself runs the switch's handler with the flipped value), the AI-resolver and recording-microphone switches
 * (MenuItemClick kinds 2 and 3 with ThemeSwitchContent), the light/dark switch (ThemeModeLabel, ThemeToggleAction,
 * remembered in theme_prefs) and the privacy policy. Entries whose dialogs or actions are not in the build are left
 * out (see CharacterMenuContent).
 */
@Composable
fun ToolsMenu(uiState: MutableState<ChatUiState>, viewModel: AssistantViewModel) {
    val context = LocalContext.current
    val expanded = remember { mutableStateOf(false) }
    val security = viewModel.securityState.collectAsState() as MutableState<Boolean>
    val wakeWord = viewModel.wakeWordState.collectAsState() as MutableState<Boolean>
    Box {
        IconButton(onClick = { expanded.value = !expanded.value }) {
            Piece(ChatScreenParts(uiState, security, wakeWord, 2))
        }
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            ToolsMenuItems(context, expanded, uiState, viewModel, security)
        }
    }
}

@Composable
private fun ToolsMenuItems(
    context: Context,
    expanded: MutableState<Boolean>,
    uiState: MutableState<ChatUiState>,
    viewModel: AssistantViewModel,
    security: MutableState<Boolean>,
) {
    fun open(id: Int) = MenuItemClick(context, expanded, id)
    fun navigate(kind: Int, state: State<*>) = NavigationClickAction(context, expanded, state, kind)
    fun label(index: Int) = MenuItemContent(uiState, index)

    Entry(ToolbarContent(uiState, 10), open(1))
    Entry(label(8), open(4))
    Entry(label(18), open(8))
    // App Builder: the A menu has no entry for it (MenuItemClick 4 opens Code Studio); the B menu's entry
    // (NavigationAction2 destination 4, label LabelComposable 12) closes the menu and starts AppBuilderActivity.
    DropdownMenuItem(
        text = { Text(uiState.value.language.pick("صانع التطبيقات", "App Builder")) },
        onClick = {
            expanded.value = false
            context.startActivity(Intent(context, AppBuilderActivity::class.java))
        },
    )
    HorizontalDivider()
    Entry(label(0), open(0))
    val protect = remember(viewModel) { ActionHandler(1, viewModel, AssistantViewModel::class.java, "toggleSecurityMonitoring", "toggleSecurityMonitoring(Z)V", 0, 4) }
    Entry(label(1), { protect.invoke(!security.value) }, trailing = ToggleSwitchComposable(viewModel, security, 0))
    HorizontalDivider()
    val translator = viewModel.translatorEnabledState.collectAsState() as MutableState<Boolean>
    val translate = remember(viewModel) { ActionHandler(1, viewModel, AssistantViewModel::class.java, "setTranslatorMode", "setTranslatorMode(Z)V", 0, 5) }
    Entry(label(5), { translate.invoke(!translator.value) }, trailing = ToggleSwitchComposable(viewModel, translator, 1))
    val recording = ScreenRecordUtils.recordingState.collectAsState() as MutableState<Any?>
    // The recording entry's label (the decompiled StatusTextContent is not in the tree) uses ControlBarContent's texts.
    val recordLabel = if (recording.value == RecordingState.IDLE) uiState.value.language.pick("تسجيل الشاشة بالفيديو", "Record screen")
    else uiState.value.language.pick("إيقاف التسجيل", "Stop recording")
    DropdownMenuItem(
        text = { Text(recordLabel) },
        onClick = { navigate(0, recording).invoke() },
        leadingIcon = { Piece(MenuItemContent(recording, 6)) },
    )
    val resolverOn = remember {
        mutableStateOf(context.applicationContext.getSharedPreferences("ai_command_resolver", 0).getBoolean("enabled", false))
    }
    Entry(label(7), MenuItemClick(context, resolverOn, 2), trailing = ThemeSwitchContent(context, resolverOn, 0))
    val micOn = remember {
        mutableStateOf(context.applicationContext.getSharedPreferences("screen_record", 0).getBoolean("mic", false))
    }
    Entry(label(10), MenuItemClick(context, micOn, 3), trailing = ThemeSwitchContent(context, micOn, 1))
    Entry(label(12), navigate(1, uiState))
    Entry(label(13), navigate(2, uiState))
    Entry(label(14), navigate(3, uiState))
    Entry(label(15), open(5))
    Entry(label(16), open(6))
    Entry(label(17), open(7))
    // New chat: the chat is saved, stopped and cleared (the drawer's New chat does the same).
    Entry(label(23), {
        expanded.value = false
        viewModel.loadConversation(null)
    })
    // An explicit theme choice wins over the system setting.
    val dark = ThemeStore.darkMode.value ?: isSystemInDarkTheme()
    Entry(ThemeModeLabel(dark, uiState), ThemeToggleAction(context, dark, expanded))
    Entry(label(25), navigate(4, uiState))
}

/** Draws one of the decompiled composable pieces (a Function2 of the composer and its changed flags). */
@Composable
internal fun Piece(piece: Function2<*, *, *>) {
    @Suppress("UNCHECKED_CAST")
    (piece as Function2<Composer, Int, Any?>).invoke(currentComposer, 0)
}

@Composable
private fun Entry(label: Function2<*, *, *>, action: () -> Any?, trailing: Function2<*, *, *>? = null) {
    DropdownMenuItem(
        text = { Piece(label) },
        onClick = { action() },
        trailingIcon = trailing?.let { { Piece(it) } },
    )
}
