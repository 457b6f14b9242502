package messages

/** Invented name the board flasher (app/assistant2/BootloaderFlasher) uses for Kotlin's string templates. */
object MessageBuilder {
    /** "$prefix$value$suffix". */
    @JvmStatic
    fun surround(value: Int, prefix: String, suffix: String): String = prefix + value + suffix

    /** "$first$second". */
    @JvmStatic
    fun join(first: String, second: String?): String = first + second
}
