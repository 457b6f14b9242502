package app.assistant2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The boards the MCU flash screen offers: the shown name, how the board is flashed, the flash offset the screen
 * proposes ({@link #id}, shown as hex), the serial speed of its loader and, for STM32, the start of its flash.
 */
public enum DeviceInfo {
    ESP32("ESP32", DeviceType.ESP32, 0x10000L, 115200, 0),
    ESP32_S3_C3("ESP32-S3 / C3", DeviceType.ESP_NEW, 0x10000L, 115200, 0),
    ESP8266("ESP8266", DeviceType.ESP8266, 0x0L, 115200, 0),
    STM32("STM32 (UART bootloader)", DeviceType.STM32, 0x08000000L, 115200, 0x08000000),
    PICO("Raspberry Pi Pico (UF2)", DeviceType.UF2, 0x0L, 115200, 0);

    /** The entries in declaration order (the dropdown lists them so). */
    public static final List<DeviceInfo> entries = Collections.unmodifiableList(Arrays.asList(values()));

    public final String name;
    public final DeviceType type;
    public final long id;
    public final int baudRate;
    public final int address;

    DeviceInfo(String name, DeviceType type, long id, int baudRate, int address) {
        this.name = name;
        this.type = type;
        this.id = id;
        this.baudRate = baudRate;
        this.address = address;
    }
}
