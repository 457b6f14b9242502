/*
 * Runs a single name lookup as a coroutine body and reports how long it took. invokeSuspend
 * resolves a fixed hostname and keeps only the first address returned, formatted by
 * NetworkIpInfo.cleanHostAddress. It wraps the hostname, the address and the elapsed time into a
 * DnsTestResult. The body never suspends, so the blocking lookup runs on whatever thread executes
 * it.
 */
package app.assist;

import app.network.DnsTestResult;
import app.network.NetworkIpInfo;
import java.net.InetAddress;
import java.util.List;

public final class ConnectivityProbe extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    @Override // l5.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ConnectivityProbe) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public ConnectivityProbe(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The scope argument is ignored; each invocation gets a fresh instance bound to the given
        // continuation.
        return new ConnectivityProbe(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String cleanName;
        kotlin.coroutines.intrinsics.CoroutineSingletons aVar = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any work is done.
        kotlin.ResultKt.throwOnFailure(obj);
        List services = NetworkIpInfo.publicIpServices;
        String hostname = "www.google.com";
        // Timing starts before the lookup, so a failed lookup also reports the time it spent.
        long startNanos = System.nanoTime();
        try {
            InetAddress[] resolve = InetAddress.getAllByName(hostname);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resolve, "getAllByName(...)");
            cleanName = NetworkIpInfo.INSTANCE.cleanHostAddress((InetAddress) kotlin.collections.ArraysKt.firstOrNull(resolve));
        } catch (Exception unused) {
            cleanName = null;
        }
        // Elapsed lookup time in milliseconds
        return new DnsTestResult(hostname, cleanName, (System.nanoTime() - startNanos) / 1000000);
    }
}
