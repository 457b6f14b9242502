package app.assistant4

/** What a [Security] command asks for: scan the installed apps, or turn protection on or off (IntentParser's ProtectionAction). */
enum class SecurityAction {
    SCAN_APPS,
    ENABLE,
    DISABLE,
}
