package app.assistant

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

/** The user's own settings kept on the device; here the name the assistant calls the user by ("user_name"). */
class RemoteConfigHolder(context: Application) {

    val prefs: SharedPreferences = context.getSharedPreferences("user_prefs", Context.MODE_PRIVATE)

    /** Stores the trimmed name; null or blank removes it. */
    fun setUserName(name: String?) {
        val trimmed = name?.trim()
        if (trimmed.isNullOrEmpty()) prefs.edit().remove("user_name").apply()
        else prefs.edit().putString("user_name", trimmed).apply()
    }
}
