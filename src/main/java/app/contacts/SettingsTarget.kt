package app.contacts

/** The settings page an [app.assistant4.OpenSettings] command opens (IntentParser names it SettingsPage). */
enum class SettingsTarget {
    WIFI,
    BLUETOOTH,
    AIRPLANE,
    BATTERY,
    SOUND,
    DISPLAY,
    LOCATION,
    MAIN,
}
