package app.assistant4;

/**
 * The device actions a {@link Hardware} command asks for: torch on or off, music volume one step up
 * or down, or muted.
 */
public enum HardwareAction {
    FLASHLIGHT_ON,
    FLASHLIGHT_OFF,
    VOLUME_UP,
    VOLUME_DOWN,
    VOLUME_MUTE
}
