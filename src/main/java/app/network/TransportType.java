package app.network;

/**
 * How the active network is connected; NONE when there is no active network.
 */
public enum TransportType {
    WIFI,
    CELLULAR,
    ETHERNET,
    VPN,
    OTHER,
    NONE
}
