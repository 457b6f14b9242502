package app.screens

import android.content.Context
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.assistant.ui.MenuItemClick
import app.assistant.ui.NavigationClickAction
import app.assistant.ui.ThemeModeLabel
import app.assistant.ui.ThemeToggleAction
import app.assistant2.ScreenRecordUtils
import app.chat.ChatUiState
import app.chat.Language
import app.theme.ThemeStore

/**
 * The tools menu of the top bar (the overflow button): the tools' screens (MenuItemClick and NavigationClickAction
 * start them and close the menu), screen recording, the AI command resolver and recording-microphone switches, the
 * light/dark theme switch (ThemeToggleAction, remembered in theme_prefs) and the privacy policy.
 */
@Composable
fun ToolsMenu(uiState: State<ChatUiState>) {
    val context = LocalContext.current
    val expanded = remember { mutableStateOf(false) }
    val language = uiState.value.language
    Box {
        IconButton(onClick = { expanded.value = true }) {
            Icon(Icons.Filled.MoreVert, contentDescription = language.pick("الأدوات", "Tools"))
        }
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            ToolsMenuItems(context, expanded, uiState, language)
        }
    }
}

@Composable
private fun ToolsMenuItems(context: Context, expanded: MutableState<Boolean>, uiState: State<ChatUiState>, language: Language) {
    fun open(id: Int) = MenuItemClick(context, expanded, id)
    fun navigate(kind: Int, state: State<*>) = NavigationClickAction(context, expanded, state, kind)

    MenuEntry(language.pick("النماذج المحلية", "Local models"), open(1))
    MenuEntry(language.pick("استوديو الأكواد", "Code Studio"), open(4))
    MenuEntry(language.pick("برمجة المتحكمات", "MCU flash"), open(8))
    HorizontalDivider()
    MenuEntry(language.pick("الرؤية المباشرة", "Live Vision"), open(0))
    val recording: Any? = ScreenRecordUtils.recordingState.collectAsState().value
    val recordingState = remember { mutableStateOf(recording) }
    recordingState.value = recording
    MenuEntry(
        if (recording == app.assistant2.RecordingState.IDLE) language.pick("تسجيل الشاشة", "Record screen")
        else language.pick("إيقاف التسجيل", "Stop recording"),
        navigate(0, recordingState),
    )
    val resolverOn = remember {
        mutableStateOf(context.applicationContext.getSharedPreferences("ai_command_resolver", 0).getBoolean("enabled", false))
    }
    MenuSwitch(language.pick("فهم الأوامر بالذكاء الاصطناعي", "AI command understanding"), resolverOn, MenuItemClick(context, resolverOn, 2))
    val micOn = remember {
        mutableStateOf(context.applicationContext.getSharedPreferences("screen_record", 0).getBoolean("mic", false))
    }
    MenuSwitch(language.pick("صوت الميكروفون في التسجيل", "Record microphone"), micOn, MenuItemClick(context, micOn, 3))
    HorizontalDivider()
    MenuEntry(language.pick("محاكي الدوائر", "Circuit simulator"), navigate(1, uiState))
    MenuEntry(language.pick("محاكي الميكانيكا", "Mech simulator"), navigate(2, uiState))
    MenuEntry(language.pick("استوديو الروبوت", "Robot Studio"), navigate(3, uiState))
    MenuEntry(language.pick("الحماية", "Security"), open(5))
    MenuEntry(language.pick("التصميم المعماري", "Architecture"), open(6))
    MenuEntry(language.pick("محاكي الطيران", "Flight simulator"), open(7))
    HorizontalDivider()
    // An explicit theme choice wins over the system setting.
    val dark = ThemeStore.darkMode.value ?: isSystemInDarkTheme()
    val uiStateHolder = remember { mutableStateOf(uiState.value) }
    uiStateHolder.value = uiState.value
    DropdownMenuItem(
        text = { ThemeModeLabel(dark, uiStateHolder).invoke(currentComposer, 0) },
        onClick = { ThemeToggleAction(context, dark, expanded).invoke() },
    )
    MenuEntry(language.pick("سياسة الخصوصية", "Privacy policy"), navigate(4, uiState))
}

@Composable
private fun MenuEntry(label: String, action: () -> Any?) {
    DropdownMenuItem(text = { Text(label) }, onClick = { action() })
}

@Composable
private fun MenuSwitch(label: String, state: MutableState<Boolean>, toggle: () -> Any?) {
    DropdownMenuItem(
        text = { Text(label) },
        onClick = { toggle() },
        trailingIcon = { Switch(checked = state.value, onCheckedChange = { toggle() }) },
    )
}
