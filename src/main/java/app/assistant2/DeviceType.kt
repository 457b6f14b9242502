package app.assistant2

/**
 * How a board is flashed: the ESP ROM loader (ESP32, the newer ESP chips that take one more word in flash-begin,
 * ESP8266; EspFlasher), a serial bootloader (STM32 and RP2040; BootloaderFlasher), or a UF2 file copied onto the
 * board's drive.
 */
enum class DeviceType {
    ESP32,
    ESP_NEW,
    ESP8266,
    STM32,
    RP2040,
    UF2,
}
