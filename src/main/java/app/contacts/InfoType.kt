package app.contacts

/** What an [app.assistant4.Info] command asks about (IntentParser names it InfoQuery). */
enum class InfoType {
    GREETING,
    TIME,
    DATE,
    BATTERY,
    HELP,
    THANKS,
}
