/*
 * Looks up the device's public IP address and, when available, its country code, city and network
 * provider. It first asks a JSON lookup service and accepts that answer only when the success flag
 * is true and the ip value passes IpSources.matcher. On any failure it tries each plain-text host
 * in IpSources.hosts in order. The result is an IpInfo, or null when no source yields an address
 * that passes the matcher.
 */
package app.voice2;

import app.net.IpInfo;
import app.net.IpSources;
import java.util.Iterator;
import java.util.Locale;
import org.json.JSONObject;

public final class IpInfoLookup extends i5.i_2 implements q5.n_2 {

    public IpInfoLookup(int arity, g5.c_2 completion) {
        super(arity, completion);
    }

    @Override
    public final g5.c_2 create(Object value, g5.c_2 completion) {
        return new IpInfoLookup(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((IpInfoLookup) create((M6.u_2) scope, (g5.c_2) completion)).invokeSuspend(c5.u_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        h5.a_2 suspended = h5.a_2.COROUTINE_SUSPENDED;
        y.c_2.H(result);
        L6.j_2 regexPattern = IpSources.matcher;
        IpInfo notFound = null;
        try {
            // A null reply, or any exception thrown here or during parsing, drops through to the
            // fallback hosts.
            String s = IpSources.fetch(4096, "https://ipwho.is/?fields=success,ip,country_code,city,connection");
            if (s != null) {
                JSONObject json = new JSONObject(s);
                String rawIp = json.optString("ip");
                r5.j_2.d("optString(...)", rawIp);
                String ip = L6.l_2.V0(rawIp).toString();
                if (json.optBoolean("success", false) && regexPattern.e(ip)) {
                    String rawCountry = json.optString("country_code");
                    r5.j_2.d("optString(...)", rawCountry);
                    String countryCode = L6.l_2.V0(rawCountry).toString().toUpperCase(Locale.ROOT);
                    r5.j_2.d("toUpperCase(...)", countryCode);
                    JSONObject connection = json.optJSONObject("connection");
                    // Upper-casing with Locale.ROOT keeps the code independent of the device
                    // locale. Any value that is not exactly two characters, including an empty
                    // field, becomes null.
                    if (countryCode.length() != 2) {
                        countryCode = null;
                    }
                    String rawCity = json.optString("city");
                    r5.j_2.d("optString(...)", rawCity);
                    String city = L6.l_2.V0(rawCity).toString();
                    if (city.length() == 0) {
                        city = null;
                    }

                    String isp = connection != null ? connection.optString("isp") : null;
                    String empty = "";
                    if (isp == null) {
                        isp = "";
                    }
                    // When L6.l_2.A0 accepts the isp value, the connection's org field is used
                    // instead; a missing connection or org leaves an empty string.
                    if (L6.l_2.A0(isp)) {
                        String org = connection != null ? connection.optString("org") : null;
                        isp = org != null ? org : empty;
                    }
                    String trimmedIsp = L6.l_2.V0(isp).toString();
                    // An empty provider becomes null, as the city does, so callers see null rather
                    // than a blank string.
                    String provider = trimmedIsp.length() == 0 ? null : trimmedIsp;
                    return new IpInfo(ip, countryCode, city, provider);
                }
            }
        } catch (Exception ignored) {
        }
        // Fall back to the plain-text IP services, first valid answer wins.
        Iterator iterator = IpSources.hosts.iterator();
        while (iterator.hasNext()) {
            String host = (String) iterator.next();
            String address = null;
            try {
                // A host that throws is skipped with address left null, and the loop moves on to
                // the next host.
                address = IpSources.fetch(64, host);
            } catch (Exception ignored) {
            }
            if (address != null && regexPattern.e(address)) {
                // Fallback answers carry only the address, and country, city and provider stay
                // null.
                return new IpInfo(address, null, null, null);
            }
        }
        return notFound;
    }
}
