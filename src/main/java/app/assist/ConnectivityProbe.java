package app.assist;

import app.network.DnsTestResult;
import app.network.NetworkIpInfo;
import java.net.InetAddress;
import java.util.List;

/**
 * Measures how long resolving a fixed host name takes and reports the cleaned address, if any.
 */
public final class ConnectivityProbe extends d5.SuspendLambda implements l5.Function2 {
    @Override // l5.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ConnectivityProbe) create((H6.CoroutineScope) obj, (b5.Continuation) obj2)).invokeSuspend(X4.Unit.a);
    }

    public ConnectivityProbe(int i, b5.Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final b5.Continuation create(Object obj, b5.Continuation continuation) {
        return new ConnectivityProbe(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String cleanName;
        c5.CoroutineSingletons aVar = c5.CoroutineSingletons.COROUTINE_SUSPENDED;
        o2.r_2.V(obj);
        List services = NetworkIpInfo.publicIpServices;
        String hostname = "www.google.com";
        // Timing uses nanoTime, so wall-clock changes cannot distort the result. A failed lookup
        // still reports its elapsed time with a null address.
        long startNanos = System.nanoTime();
        try {
            InetAddress[] resolve = InetAddress.getAllByName(hostname);
            m5.j_2.d("getAllByName(...)", resolve);
            cleanName = NetworkIpInfo.cleanHostAddress((InetAddress) Y4.l_2.v0(resolve));
        } catch (Exception unused) {
            cleanName = null;
        }
        // Elapsed lookup time in milliseconds
        return new DnsTestResult(hostname, cleanName, (System.nanoTime() - startNanos) / 1000000);
    }
}
