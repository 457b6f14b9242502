/*
 * Resolves one fixed host name and times the lookup. It returns a ConnectivityResult holding the
 * host, the resolved address or null, and the elapsed time.
 */
package app.voice2;

import app.net.ConnectivityResult;
import app.net.IpSources;
import java.net.InetAddress;
import java.util.List;

public final class ConnectivityCheck extends i5.i_2 implements q5.n_2 {

    public ConnectivityCheck(int arity, g5.c_2 completion) {
        super(arity, completion);
    }

    @Override
    public final g5.c_2 create(Object value, g5.c_2 completion) {
        return new ConnectivityCheck(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invoke builds a fresh instance through create and runs its body at once, so no
        // state carries over between runs.
        return ((ConnectivityCheck) create((M6.u_2) scope, (g5.c_2) completion)).invokeSuspend(c5.u_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        h5.a_2 suspended = h5.a_2.COROUTINE_SUSPENDED;
        y.c_2.H(result);
        List hosts = IpSources.hosts;
        long startNanos = System.nanoTime();
        String address = null;
        // Any exception from resolution or conversion is swallowed and leaves address null. A
        // result is still returned, and its time covers the failed attempt; for example, 2,750,000
        // ns gives 2 ms after integer division.
        try {
            InetAddress[] allByName = InetAddress.getAllByName("www.google.com");
            r5.j_2.d("getAllByName(...)", allByName);
            address = IpSources.addressOf((InetAddress) d5.l_2.q0(allByName));
        } catch (Exception ignored) {
        }
        // Elapsed DNS lookup time in milliseconds.
        return new ConnectivityResult("www.google.com", address, (System.nanoTime() - startNanos) / 1000000);
    }
}
