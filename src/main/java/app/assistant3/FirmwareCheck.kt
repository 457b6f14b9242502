package app.assistant3

import app.assistant2.DeviceInfo
import app.assistant2.DeviceType

/**
 * Checks that [data] can be a firmware for [device] before anything is written: a UF2 file starts with the UF2 block
 * magic, an ESP image with the ESP image magic byte 0xE9, an STM32 image fits its flash window and an RP2040 serial
 * image holds Intel HEX text. Returns the message to show, or null when the file is accepted.
 */
fun validateFirmware(isRtl: Boolean, device: DeviceInfo, data: ByteArray): String? {
    fun msg(arabic: String, english: String) = if (isRtl) arabic else english
    return when (device.type) {
        DeviceType.UF2 -> {
            val magic = data.size >= 512 && data[0] == 'U'.code.toByte() && data[1] == 'F'.code.toByte() &&
                data[2] == '2'.code.toByte() && data[3] == '\n'.code.toByte()
            if (magic) null else msg("الملف ليس بصيغة UF2", "The file is not a UF2 image")
        }
        DeviceType.ESP32, DeviceType.ESP_NEW, DeviceType.ESP8266 -> when {
            data.isEmpty() || data[0] != 0xE9.toByte() -> msg("الملف ليس صورة برنامج ESP ‏(.bin)", "The file is not an ESP firmware image (.bin)")
            data.size > 16 * 1024 * 1024 -> msg("الملف أكبر من ذاكرة اللوحة", "The file is larger than the board's flash")
            else -> null
        }
        DeviceType.STM32 ->
            if (data.size > 0x400000) msg("الملف أكبر من ذاكرة اللوحة", "The file is larger than the board's flash") else null
        DeviceType.RP2040 ->
            if (data.isNotEmpty() && data[0] == ':'.code.toByte()) null else msg("الملف ليس بصيغة HEX", "The file is not an Intel HEX file")
    }
}
