package arrays

/** The invented name EspFlasher uses for ArraysKt.plus over byte arrays. */
object ByteArrayUtils {
    @JvmStatic
    fun concat(bytes: ByteArray, other: ByteArray): ByteArray = bytes.plus(other)
}
