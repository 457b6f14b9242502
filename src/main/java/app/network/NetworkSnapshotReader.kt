package app.network

import android.content.Context
import android.net.ConnectivityManager

/**
 * Reads the active network into a [NetworkSnapshot]; no connectivity service or no active network
 * gives the empty snapshot of kind NONE. The addresses come from [NetworkIpInfo.queryNetworkInfo].
 */
fun readNetworkSnapshot(context: Context): NetworkSnapshot {
    val cm = context.applicationContext.getSystemService(ConnectivityManager::class.java)
    if (cm?.activeNetwork == null) return NetworkSnapshot()
    val info = NetworkIpInfo.queryNetworkInfo(context)
    val kind = when (info.transport) {
        NetworkIpInfo.TransportType.WIFI -> TransportType.WIFI
        NetworkIpInfo.TransportType.MOBILE -> TransportType.CELLULAR
        NetworkIpInfo.TransportType.ETHERNET -> TransportType.ETHERNET
        NetworkIpInfo.TransportType.VPN -> TransportType.VPN
        NetworkIpInfo.TransportType.OTHER -> TransportType.OTHER
    }
    return NetworkSnapshot(
        kind, info.privateIpv4, info.privateIpv6, info.gateway, info.dnsServers,
        info.privateDnsActive, info.privateDnsServer
    )
}
