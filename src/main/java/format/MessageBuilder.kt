package format

/** Invented name the app launcher (app/contacts/AppLauncher) uses for Kotlin's string templates: the parts joined. */
object MessageBuilder {
    @JvmStatic
    fun concat(vararg parts: Any?): String = parts.joinToString("")
}
