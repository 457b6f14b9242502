package app.chat

/**
 * Kotlin callers build and copy [ChatUiState] with named arguments; these forward to the Java
 * class's constructor. A parameter left out keeps the old value, as a data-class copy does.
 */
fun ChatUiState.copy(
    messages: List<*> = this.messages,
    status: AssistantMessage = this.status,
    partialText: String? = this.partialText,
    language: Language = this.language,
    error: String? = this.errorMessage,
    permissionRequest: String? = this.pendingPermission,
    handsFree: Boolean = this.handsFree,
    workingFileName: String? = this.workingFileName,
    memories: List<*> = this.memories,
    projects: List<*> = this.recentProjects,
    showPaywall: Boolean = this.showPaywall,
): ChatUiState = ChatUiState(
    messages, status, partialText, language, error, permissionRequest, handsFree, workingFileName,
    memories, projects, showPaywall
)

/** Builds a [ChatUiState] from named arguments (the Java constructor takes positional ones only). */
fun chatUiState(
    messages: List<Any?>,
    status: AssistantMessage,
    partialText: String?,
    language: Language,
    error: String?,
    permissionRequest: String?,
    handsFree: Boolean,
    workingFileName: String?,
    memories: List<Any?>,
    projects: List<Any?>,
    showPaywall: Boolean,
): ChatUiState = ChatUiState(
    messages, status, partialText, language, error, permissionRequest, handsFree, workingFileName,
    memories, projects, showPaywall
)
