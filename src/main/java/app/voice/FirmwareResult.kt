package app.voice

/** A firmware reply (ApiClient.parseFirmwareResponse): FirmwareSuccess with the binary or FirmwareFailure with the server's error. */
sealed class FirmwareResult

/** The decoded binary, the flash offset it goes to and the build log. */
class FirmwareSuccess(@JvmField val binary: ByteArray, @JvmField val flashOffset: Long, @JvmField val log: String) : FirmwareResult()

/** The error code, its message, the build log and whether the server gave the request's credit back. */
class FirmwareFailure(
    @JvmField val code: String,
    @JvmField val message: String,
    @JvmField val log: String,
    @JvmField val refunded: Boolean,
) : FirmwareResult()
