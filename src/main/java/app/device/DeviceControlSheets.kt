/*
 * Builds the modal bottom sheet of network details and leaves the drawing of its body to
 * NetworkSheetContent. It reads a local network snapshot when first composed. It turns that
 * snapshot and the later public-IP and DNS-test results into label and value rows in the chosen
 * language. The five states are passed as MutableState objects, so any write to them recomposes
 * this function and rebuilds every row text. Until checked becomes true, the public-IP, location,
 * provider and DNS rows show a prompt instead of a result.
 */
package app.device

// The network details bottom sheet (the tools menu's IP & DNS), moved out of DeviceControlKt.kt; its body is
// app.assist.NetworkSheetContent.

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.assist.NetworkSheetContent
import app.chat.Language
import app.network.TransportType as ConnectionType
import app.network.DnsTestResult
import app.network.PublicInfo
import app.network.readNetworkSnapshot
import java.util.Locale

/** Bottom sheet listing the current network details. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NetworkInfoSheet(language: Language, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // remember keeps the first reading across recompositions, so readNetworkSnapshot runs once
    // here; only a new value in this state refreshes the local rows.
    val snapshot = remember { mutableStateOf(readNetworkSnapshot(context)) }
    val publicInfo = remember { mutableStateOf<PublicInfo?>(null) }
    val dnsTest = remember { mutableStateOf<DnsTestResult?>(null) }
    val loading = remember { mutableStateOf(false) }
    // checked tells "never checked" apart from "checked but got nothing": false shows the tap
    // prompt, while true with a null publicInfo shows the fetch-failure text.
    val checked = remember { mutableStateOf(false) }

    val notAvailable = language.pick("غير متوفر", "Not available")
    val connection = when (snapshot.value.kind) {
        ConnectionType.WIFI -> language.pick("Wi-Fi", "Wi-Fi")
        ConnectionType.CELLULAR -> language.pick("بيانات الجوال", "Mobile data")
        ConnectionType.ETHERNET -> language.pick("إيثرنت", "Ethernet")
        ConnectionType.VPN -> language.pick("VPN", "VPN")
        ConnectionType.OTHER -> language.pick("اتصال آخر", "Other connection")
        ConnectionType.NONE -> language.pick("لا يوجد اتصال", "Not connected")
    }
    // An active Private DNS with a non-blank hostname shows that hostname; active without one
    // shows the automatic label; inactive shows Off.
    val privateDns = when {
        snapshot.value.privateDnsActive && !snapshot.value.privateDnsName.isNullOrBlank() ->
            snapshot.value.privateDnsName ?: ""

        snapshot.value.privateDnsActive -> language.pick("مفعّل (تلقائي)", "On (automatic)")
        else -> language.pick("غير مفعّل", "Off")
    }
    // The order of cases matters: loading is tested first, so a check in progress shows Checking
    // even while an older result is still held.
    val publicIp = when {
        loading.value -> language.pick("جارٍ الفحص...", "Checking...")
        !checked.value -> language.pick("اضغط «فحص» لعرضه", "Tap Check to see it")
        publicInfo.value != null -> publicInfo.value?.ip ?: ""
        else -> language.pick(
            "تعذّر الجلب، تحقق من الإنترنت",
            "Couldn't fetch it, check your internet"
        )
    }
    // placeholder fills the country, city and provider rows when publicInfo lacks their value;
    // after a finished check it becomes Not available.
    val placeholder = when {
        loading.value -> language.pick("جارٍ الفحص...", "Checking...")
        !checked.value -> language.pick("اضغط «فحص» لعرضه", "Tap Check to see it")
        else -> notAvailable
    }
    val countryCode = publicInfo.value?.countryCode
    val country = if (countryCode == null) {
        placeholder
    } else {
        // An empty language with the code as region lets getDisplayCountry name the region in the
        // UI language; for an unknown code the name comes back blank and the raw code is used
        // instead.
        var displayCountry =
            Locale("", countryCode).getDisplayCountry(Locale.forLanguageTag(language.pick("ar", "en")))
        if (displayCountry.isBlank()) {
            displayCountry = countryCode
        }
        // Two regional indicator symbols make up the flag emoji.
        val flag = if (countryCode.length != 2) {
            ""
        } else {
            // Each upper-cased letter is moved into the regional indicator range: for "fr", 'F'
            // (70) becomes 127467 (U+1F1EB) and 'R' (82) becomes 127479 (U+1F1F7). Codes that are
            // not two characters long get no flag.
            String(Character.toChars(Character.toUpperCase(countryCode[0]).code + 127397))
                .plus(String(Character.toChars(Character.toUpperCase(countryCode[1]).code + 127397)))
        }
        "$flag $displayCountry ($countryCode)"
    }
    val city = publicInfo.value?.city ?: placeholder
    val isp = publicInfo.value?.isp ?: placeholder
    // A non-null address counts as a resolved test and is shown as host, arrow, address and
    // milliseconds; otherwise the failure text names the host.
    val dnsText = when {
        loading.value -> language.pick("جارٍ الفحص...", "Checking...")
        !checked.value -> language.pick("اضغط «فحص» لتجربته", "Tap Check to try it")
        dnsTest.value?.address != null ->
            "${dnsTest.value?.host} \u2192 ${dnsTest.value?.address} (${dnsTest.value?.millis} ms)"

        else -> language.pick(
            "فشل تحليل ${dnsTest.value?.host}",
            "Couldn't resolve ${dnsTest.value?.host}"
        )
    }
    // Rows appear in this order; list values are joined one per line, and an empty list joins to a
    // blank string, which ifBlank turns into Not available.
    val rows = listOf(
        Pair(language.pick("نوع الاتصال", "Connection"), connection),
        Pair(
            language.pick("عنوان IP المحلي (IPv4)", "Local IP (IPv4)"),
            snapshot.value.ipv4.joinToString("\n").ifBlank { notAvailable }
        ),
        Pair(
            language.pick("عنوان IP المحلي (IPv6)", "Local IP (IPv6)"),
            snapshot.value.ipv6.joinToString("\n").ifBlank { notAvailable }
        ),
        Pair(language.pick("البوابة (Gateway)", "Gateway"), snapshot.value.gateway ?: notAvailable),
        Pair(
            language.pick("خوادم DNS", "DNS servers"),
            snapshot.value.dnsServers.joinToString("\n").ifBlank { notAvailable }
        ),
        Pair(language.pick("Private DNS", "Private DNS"), privateDns),
        Pair(language.pick("عنوان IP العام", "Public IP"), publicIp),
        Pair(language.pick("بلد الاتصال", "Connection country"), country),
        Pair(language.pick("المدينة (تقريبية)", "City (approximate)"), city),
        Pair(language.pick("مزوّد الإنترنت", "Internet provider"), isp),
        Pair(language.pick("اختبار DNS", "DNS test"), dnsText),
    )
    // skipPartiallyExpanded set to true makes the sheet open fully instead of stopping half way.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    ) {
        // The value NetworkSheetContent returns is cast to a three-argument function and invoked
        // with the sheet content's receiver, the current Composer and 0 as the changed flags.
        @Suppress("UNCHECKED_CAST")
        (NetworkSheetContent(language, rows, scope, context, loading, snapshot, publicInfo, dnsTest, checked) as Function3<Any?, Composer, Int, Any?>)
            .invoke(this, currentComposer, 0)
    }
}
