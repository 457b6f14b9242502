package app.network;

/** The security of a scanned Wi-Fi network (WifiNet), read from its capabilities; OTHER (WEP, EAP) can't be joined here. */
public enum WifiSecurity {
    OPEN,
    WPA2,
    WPA3,
    OTHER
}
