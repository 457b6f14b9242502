package app.assistant3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import app.assistant.AiChatClient
import app.assistant.CheckIssue
import app.assistant.CodeTools
import app.assistant.ErrorResult
import app.assistant.SuccessResult
import app.chat.Language
import kotlinx.coroutines.launch

/**
 * CodeStudioActivity's content (ScreenContentLambda2 kinds 2-4: the Material theme around a surface that fills the
 * screen, holding the studio). [code] and [board] are the activity's extras; both may be null.
 */
@Composable
fun CodeStudioScreen(code: String?, board: String?) {
    MaterialTheme {
        Surface(Modifier.fillMaxSize()) {
            CodeStudio(code, board)
        }
    }
}

/**
 * The code studio: the sketch for a board, shown and editable. The AI (AiChatClient) writes or changes it from a
 * description of the project; the app's syntax check (CodeTools.findSyntaxIssues, as C/C++) checks its brackets,
 * strings and comments.
 */
@Composable
private fun CodeStudio(code: String?, board: String?) {
    val language = remember { Language.systemDefault() }
    val scope = rememberCoroutineScope()
    val aiClient = remember { AiChatClient() }
    val boardState = remember { mutableStateOf(board?.takeIf { it.isNotBlank() } ?: "ESP32") }
    val codeState = remember { mutableStateOf(code ?: "") }
    val description = remember { mutableStateOf("") }
    val busy = remember { mutableStateOf(false) }
    val status = remember { mutableStateOf("") }
    val issues: MutableState<List<String>> = remember { mutableStateOf(emptyList()) }

    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(language.pick("استوديو الأكواد", "Code Studio"), style = MaterialTheme.typography.headlineSmall)
        OutlinedTextField(
            value = boardState.value,
            onValueChange = { boardState.value = it },
            label = { Text(language.pick("اللوحة", "Board")) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        OutlinedTextField(
            value = description.value,
            onValueChange = { description.value = it },
            label = { Text(language.pick("صف المشروع", "Describe the project")) },
            modifier = Modifier.fillMaxWidth(),
        )
        Button(
            onClick = {
                if (description.value.isBlank()) {
                    status.value = language.pick("اكتب وصف المشروع أولاً", "Describe the project first")
                } else {
                    busy.value = true
                    issues.value = emptyList()
                    status.value = language.pick("الذكاء الاصطناعي يكتب الكود...", "The AI is writing the code...")
                    val prompt = generatePrompt(language, boardState.value, description.value, codeState.value)
                    scope.launch {
                        when (val result = aiClient.ask(prompt, language)) {
                            is SuccessResult -> {
                                codeState.value = result.code.firstOrNull()?.content ?: result.text
                                status.value = language.pick("تمت كتابة الكود", "The code is ready")
                            }
                            is ErrorResult -> status.value = language.pick("تعذّرت كتابة الكود: ", "Could not write the code: ") +
                                result.kind.name
                            else -> {}
                        }
                        busy.value = false
                    }
                }
            },
            enabled = !busy.value,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(if (busy.value) language.pick("جارٍ العمل...", "Working...") else language.pick("اكتب الكود", "Generate code"))
        }
        Text("sketch.ino (C / C++)", style = MaterialTheme.typography.labelLarge)
        OutlinedTextField(
            value = codeState.value,
            onValueChange = { codeState.value = it },
            textStyle = TextStyle(fontFamily = FontFamily.Monospace),
            minLines = 12,
            modifier = Modifier.fillMaxWidth(),
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton(onClick = {
                issues.value = checkSketch(language, codeState.value)
                status.value = ""
            }) {
                Text(language.pick("افحص الكود", "Check code"))
            }
        }
        if (status.value.isNotEmpty()) Text(status.value, style = MaterialTheme.typography.bodyLarge)
        for (line in issues.value) Text(line, style = MaterialTheme.typography.bodyMedium)
    }
}

/** What the AI is asked: a complete sketch for [board] doing [description], changing [code] when there is one. */
private fun generatePrompt(language: Language, board: String, description: String, code: String): String {
    val current = if (code.isBlank()) "" else language.pick("\n\nعدّل هذا الكود:\n", "\n\nChange this code:\n") + "```cpp\n$code\n```"
    return language.pick(
        "اكتب برنامج أردوينو كاملاً (sketch.ino) للوحة $board يقوم بما يلي: $description.",
        "Write a complete Arduino sketch (sketch.ino) for the $board board that does the following: $description.",
    ) + current + language.pick("\nضع الكود كاملاً في كتلة كود واحدة.", "\nPut the whole code in one code block.")
}

/** The syntax check's findings for the sketch, one line each (C/C++ rules), or the all-clear. */
private fun checkSketch(language: Language, code: String): List<String> {
    if (code.isBlank()) return listOf(language.pick("الكود فارغ", "The code is empty"))
    @Suppress("UNCHECKED_CAST")
    val found = CodeTools.findSyntaxIssues(code, "cpp", language, 0, "") as List<CheckIssue>
    if (found.isEmpty()) {
        return listOf(
            language.pick(
                "✅ لم أجد أخطاء في الصياغة (الأقواس والنصوص والتعليقات سليمة).",
                "✅ No syntax problems found (brackets, strings and comments look fine).",
            ),
        )
    }
    return listOf(language.pick("⚠️ وجدت ${found.size} ملاحظة:", "⚠️ Found ${found.size} problem(s):")) +
        found.map { language.pick("سطر ${it.line}: ", "Line ${it.line}: ") + it.message }
}
