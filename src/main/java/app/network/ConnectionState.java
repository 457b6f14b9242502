package app.network;

/**
 * What the Bluetooth & Wi-Fi sheet tells the user after a scan, a pairing or a connection (NetScanner.notice). The
 * sheet (ModelsPanelContent kind 1) picks each message by ordinal, so the order here is the order of its messages;
 * isError draws the message in the error colour.
 */
public enum ConnectionState {
    NO_BLUETOOTH(true),
    NO_WIFI(true),
    WIFI_OFF(true),
    LOCATION_OFF(true),
    PERMISSION_DENIED(true),
    BT_SCAN_FAILED(true),
    WIFI_THROTTLED(false),
    PAIR_STARTED(false),
    PAIR_DONE(false),
    PAIR_FAILED(true),
    ALREADY_PAIRED(false),
    WIFI_CONNECTING(false),
    WIFI_CONNECTED(false),
    WIFI_FAILED(true),
    WIFI_BAD_PASSWORD(true),
    WIFI_UNSUPPORTED(true);

    public final boolean isError;

    ConnectionState(boolean isError) {
        this.isError = isError;
    }
}
