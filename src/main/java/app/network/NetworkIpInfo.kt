package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import java.io.IOException
import java.net.HttpURLConnection
import java.net.Inet6Address
import java.net.InetAddress
import java.net.URL

/**
 * Коллектор сведений об активной сети.
 *
 * Источники:
 *  - [NetworkSnapshot] — все данные active network (через ConnectivityManager).
 *  - Публичный IP — внешние HTTPS endpoint'ы из [publicIpServices].
 */
object NetworkIpInfo {

    /** Активные транспортные типы — нужны UI/логу для решения что показывать. */
    enum class TransportType { WIFI, MOBILE, ETHERNET, VPN, OTHER }

    /** Снимок активной сети (для IP / DNS / Transport). */
    data class NetworkSnapshot(
        val transport: TransportType = TransportType.OTHER,
        val privateIpv4: List<String> = emptyList(),
        val privateIpv6: List<String> = emptyList(),
        val gateway: String? = null,
        val dnsServers: List<String> = emptyList(),
        val privateDnsActive: Boolean = false,
        val privateDnsServer: String? = null,
    )

    /** Внешние сервисы для определения публичного IP. */
    @JvmField
    val publicIpServices = listOf(
        "https://api.ipify.org",
        "https://checkip.amazonaws.com",
    )

    /** Запрашивает текст ответа endpoint'а GET-запросом (таймауты по 6 с,
     *  без кэша). Возвращает null, если код ответа не 200; иначе ответ
     *  без пробелов по краям, укороченный до [maxLength] символов.
     *  Блокирующий вызов; сетевые ошибки пробрасываются. */
    @Throws(IOException::class)
    @JvmStatic
    fun fetchPublicIp(maxLength: Int, endpoint: String): String? {
        val url = URL(endpoint)
        val conn = url.openConnection() as HttpURLConnection
        try {
            conn.connectTimeout = 6000
            conn.readTimeout = 6000
            conn.useCaches = false
            conn.requestMethod = "GET"
            // Reading responseCode sends the request, so timeouts, cache and method must be set
            // above this line.
            if (conn.responseCode != 200) return null
            val text = conn.inputStream.bufferedReader()
                .use { it.readText() }
            // trim runs before the cap, so a trailing newline does not use up maxLength
            // characters.
            return text.trim().take(maxLength)
        } finally {
            // Runs on the non-200 return and on exceptions too, so the connection is always
            // released.
            conn.disconnect()
        }
    }

    /**
     * Паттерн текста, похожего на IP-адрес: 3–45 символов из цифр,
     * хекс-букв, точек и двоеточий, без пробелов и HTML-тегов.
     */
    val ipAddressPattern = Regex("[0-9a-fA-F:.]{3,45}")

    /** Текстовый адрес без zone id (`%iface`); null для пустого адреса. */
    fun cleanHostAddress(address: InetAddress?): String? {
        val hostAddress = address?.hostAddress ?: return null
        // Link-local IPv6 text carries a zone suffix, e.g. "fe80::1%wlan0" becomes "fe80::1".
        val cleaned = hostAddress.substringBefore('%')
        return if (cleaned.isBlank()) null else cleaned
    }

    /** Активная сеть + все её сетевые свойства одним вызовом.
     *  Возвращает пустой [NetworkSnapshot], если `connectivityManager`
     *  недоступен, активной сети нет или при любой ошибке. */
    fun queryNetworkInfo(context: Context): NetworkSnapshot {
        return try {
            val cm = (context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE)
                as? ConnectivityManager) ?: return NetworkSnapshot()
            val active = cm.activeNetwork ?: return NetworkSnapshot()
            val linkProps = cm.getLinkProperties(active) ?: return NetworkSnapshot()
            val caps = cm.getNetworkCapabilities(active)

            val transport = when {
                caps == null -> TransportType.OTHER
                // A VPN network can also report the transport it runs over, so VPN must be tested
                // before WIFI and the others or it would be labelled by that underlying transport.
                caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> TransportType.VPN
                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> TransportType.WIFI
                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> TransportType.MOBILE
                caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> TransportType.ETHERNET
                else -> TransportType.OTHER
            }

            // Адреса — разбиваем IPv4 / IPv6, loopback отбрасываем.
            // Для IPv6 link-local (fe80::/10) тоже отбрасываем.
            val addrs = linkProps.linkAddresses.map { it.address }
            val ipv4List = addrs.filter { !it.isLoopbackAddress && it !is Inet6Address }
                .mapNotNull { cleanHostAddress(it) }
            val allIpv6 = addrs.filterIsInstance<Inet6Address>().filter { !it.isLoopbackAddress }
            // Only IPv6 link-local is dropped; IPv4 link-local addresses stay in ipv4List.
            val ipv6List = allIpv6.filter { !it.isLinkLocalAddress }
                .mapNotNull { cleanHostAddress(it) }

            // Gateway — default route через Android API. Несколько
            // gateway'ев возможны (multi-homing), берём ПЕРВЫЙ IPv4 если есть,
            // иначе любой IPv6.
            val gateways = linkProps.routes
                .filter { it.isDefaultRoute }
                .mapNotNull { it.gateway }
                .filter { !it.isAnyLocalAddress }
            val gatewayAddress = gateways.firstOrNull { it !is Inet6Address }
                ?: gateways.firstOrNull()
            val gateway = gatewayAddress?.let { cleanHostAddress(it) }

            val dnsServers = linkProps.dnsServers.mapNotNull { cleanHostAddress(it) }

            // isPrivateDnsActive и privateDnsServerName доступны
            // только с API 28; на старых SDK — false / null.
            val privateDnsActive: Boolean
            val privateDnsServer: String?
            if (Build.VERSION.SDK_INT >= 28) {
                privateDnsActive = linkProps.isPrivateDnsActive
                privateDnsServer = linkProps.privateDnsServerName
            } else {
                privateDnsActive = false
                privateDnsServer = null
            }

            NetworkSnapshot(
                transport = transport,
                privateIpv4 = ipv4List,
                privateIpv6 = ipv6List,
                gateway = gateway,
                dnsServers = dnsServers,
                privateDnsActive = privateDnsActive,
                privateDnsServer = privateDnsServer,
            )
        } catch (_: Exception) {
            NetworkSnapshot()
        }
    }
}
