package app.assist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bluetooth
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.chat.Language
import app.network.BtDevice
import app.network.WifiNet
import app.network.WifiSecurity

/** The icons of the Bluetooth & Wi-Fi cards: the built-once Wi-Fi and visibility vectors, Bluetooth and scan. */
object ScanIcons {
    @JvmField
    var wifi: ImageVector? = null

    @JvmField
    var visibility: ImageVector? = null

    @JvmStatic
    fun bluetooth(): ImageVector = Icons.Filled.Bluetooth

    @JvmStatic
    fun scan(): ImageVector = Icons.Filled.Search
}

/**
 * One device of the Bluetooth card (ScanCardsContent kind 0): its name (or address), whether it is paired, pairing or
 * near (with its signal), and a Pair button while it is not bonded. [onClick] pairs it.
 */
@Composable
fun BtDeviceRow(device: BtDevice, strings: Language, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(device.name ?: device.address, fontWeight = FontWeight.Medium)
            val state = when {
                device.bonded -> strings.pick("مقترن", "Paired")
                device.bonding -> strings.pick("جارٍ الاقتران…", "Pairing…")
                device.rssi != null -> "${device.rssi} dBm"
                else -> device.address
            }
            Text(state, style = MaterialTheme.typography.bodySmall)
        }
        if (!device.bonded && !device.bonding) {
            TextButton(onClick = onClick) {
                ActionButtonContent(strings, 15).invoke(this, currentComposer, 0)
            }
        }
    }
}

/**
 * One network of the Wi-Fi card (ScanCardsContent kind 1): its SSID (bold while [selected], the one being joined),
 * security and signal level. Clicking the row ([onClick]) joins it.
 */
@Composable
fun WifiNetRow(net: WifiNet, selected: Boolean, strings: Language, onClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 6.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        Text(net.ssid, fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium)
        val security = when (net.security) {
            WifiSecurity.OPEN -> strings.pick("مفتوحة", "Open")
            WifiSecurity.WPA2 -> "WPA2"
            WifiSecurity.WPA3 -> "WPA3"
            else -> strings.pick("غير مدعومة", "Unsupported")
        }
        // The signal is isolated left to right: after the Arabic «مفتوحة» its minus would otherwise follow the number
        Text("$security · \u2066${net.level} dBm\u2069", style = MaterialTheme.typography.bodySmall)
    }
}
