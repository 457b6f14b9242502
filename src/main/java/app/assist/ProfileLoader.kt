package app.assist

import android.content.Context
import androidx.compose.runtime.MutableState
import app.network.DnsTestResult
import app.network.NetworkSnapshot
import app.network.PublicInfo
import app.network.readNetworkSnapshot
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The IP & DNS sheet's check (launched by its Check button, FileSaveAction kind 2): reads this device's network
 * again, then off the main thread looks up the public address (IpInfoFetcher) and times a DNS lookup
 * (ConnectivityProbe), and hands the results to the sheet's states; marks the check done and ends loading.
 */
class ProfileLoader(
    private val context: Context,
    private val snapshot: MutableState<NetworkSnapshot>,
    private val publicInfo: MutableState<PublicInfo?>,
    private val dnsTest: MutableState<DnsTestResult?>,
    private val checked: MutableState<Boolean>,
    private val loading: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        (suspend { check() }).startCoroutineUninterceptedOrReturn(completion)

    private suspend fun check() {
        try {
            snapshot.value = readNetworkSnapshot(context)
            val info = withContext(Dispatchers.IO) { IpInfoFetcher(2, null).invokeSuspend(Unit) as PublicInfo? }
            publicInfo.value = info
            val dns = withContext(Dispatchers.IO) { ConnectivityProbe(2, null).invokeSuspend(Unit) as DnsTestResult? }
            dnsTest.value = dns
            checked.value = true
        } finally {
            loading.value = false
        }
    }
}
