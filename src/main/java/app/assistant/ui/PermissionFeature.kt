package app.assistant.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.assist.ActionButtonContent
import app.assist.PermissionRationaleContent
import app.chat.Language

/**
 * The rationale lookup the decompiled ApplyPendingMessageCoroutine calls (a.a_2.x there; no class of the tree holds
 * it): the feature a runtime permission opens and what the chat uses it for, for the permission the chat's commands
 * ask for through their NeedsPermission result that the user is told about first (the contacts: call and message
 * a contact by name, CommandActions). A permission without an entry is asked for at once.
 * The words are those of the contacts request itself ("I need the contacts permission to find ...").
 */
enum class PermissionFeature(val permission: String, private val feature: Pair<String, String>, private val reason: Pair<String, String>) {
    CONTACTS("android.permission.READ_CONTACTS", "جهات الاتصال" to "contacts", "أن أجد جهة الاتصال" to "find the contact");

    /** What the permission opens, in the language's words (the rationale text's first value). */
    fun feature(language: Language): String = language.pick(feature.first, feature.second)

    /** What the chat needs it for (the rationale text's second value). */
    fun reason(language: Language): String = language.pick(reason.first, reason.second)

    companion object {
        /** The rationale for [permission], or null when it is asked for without one. */
        @JvmStatic
        fun forPermission(permission: String): PermissionFeature? = entries.firstOrNull { it.permission == permission }
    }
}

/**
 * The rationale dialog the decompiled chat screen shows for a pending permission that has a [PermissionFeature]
 * (a.a_2.a(rationale, language, onConfirm, onDismiss) there; missing from the tree): the title is
 * ChatUiContentLambda 19 (Permission disclosure), the text PermissionRationaleContent's rationale sentence; Continue
 * and Not now are ActionButtonContent's cases 2 and 1.
 */
@Composable
fun PermissionRationaleDialog(rationale: PermissionFeature, language: Language, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { ActionButtonContent(language, 2).invoke(this, currentComposer, 0) } },
        dismissButton = { TextButton(onClick = onDismiss) { ActionButtonContent(language, 1).invoke(this, currentComposer, 0) } },
        title = { ChatUiContentLambda(language, 19).invoke(currentComposer, 0) },
        text = { PermissionRationaleContent(language, rationale.feature(language), rationale.reason(language)).invoke(currentComposer, 0) },
    )
}
