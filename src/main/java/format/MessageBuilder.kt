package format

/** Invented name the app launcher (app/contacts/AppLauncher) and the ESP flasher use for Kotlin's string templates. */
object MessageBuilder {
    /** The parts joined. */
    @JvmStatic
    fun concat(vararg parts: Any?): String = parts.joinToString("")

    /** "$prefix$value$suffix" (app/esp/flash/EspFlasher's progress). */
    @JvmStatic
    fun wrap(value: Int, prefix: String, suffix: String): String = prefix + value + suffix
}
