package app.assistant2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The boards the code studio writes and compiles for: the shown name, the board name the ESP32 AI server takes
 * ({@link #id}) and how the board is flashed ({@link #deviceInfo}).
 */
public enum Provider {
    ESP32("ESP32 Dev Module", "esp32", DeviceInfo.ESP32),
    ESP32_S3("ESP32-S3", "esp32s3", DeviceInfo.ESP32_S3_C3),
    ESP32_C3("ESP32-C3", "esp32c3", DeviceInfo.ESP32_S3_C3),
    ESP8266("ESP8266 (NodeMCU)", "esp8266", DeviceInfo.ESP8266),
    STM32("STM32 (Blue Pill)", "stm32", DeviceInfo.STM32),
    PICO("Raspberry Pi Pico", "rp2040", DeviceInfo.PICO);

    /** The entries in declaration order (the board menu lists them so). */
    public static final List<Provider> entries = Collections.unmodifiableList(Arrays.asList(values()));

    public final String label;
    public final String id;
    public final DeviceInfo deviceInfo;

    Provider(String label, String id, DeviceInfo deviceInfo) {
        this.label = label;
        this.id = id;
        this.deviceInfo = deviceInfo;
    }

    /** The board whose name, server name or constant is [name] (case ignored), or null. */
    public static Provider find(String name) {
        if (name == null) return null;
        for (Provider p : values()) {
            if (p.label.equalsIgnoreCase(name.trim()) || p.id.equalsIgnoreCase(name.trim()) || p.name().equalsIgnoreCase(name.trim())) return p;
        }
        return null;
    }
}
