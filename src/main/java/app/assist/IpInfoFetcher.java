/*
 * Looks up the device's public address. It first tries a JSON service that also reports country,
 * city and network provider, and falls back to services that return only an address. Both paths
 * validate the address against NetworkIpInfo's address pattern. The result is a PublicInfo, or
 * null when no source yields a matching address. Network and parsing errors are swallowed and only
 * move control on to the next source.
 */
package app.assist;

import app.network.NetworkIpInfo;
import app.network.PublicInfo;
import java.util.Iterator;
import java.util.Locale;
import org.json.JSONObject;

public final class IpInfoFetcher extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    @Override // l5.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((IpInfoFetcher) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public IpInfoFetcher(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new IpInfoFetcher(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String str;
        kotlin.coroutines.intrinsics.CoroutineSingletons aVar = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // One pattern validates both the JSON ip field and every fallback response.
        kotlin.text.Regex regex = NetworkIpInfo.INSTANCE.getIpAddressPattern();
        String str2 = null;
        try {
            // The first argument is 4096 here and 64 in the fallback calls; a null response skips
            // straight to the fallback.
            String response = NetworkIpInfo.fetchPublicIp(4096, "https://ipwho.is/?fields=success,ip,country_code,city,connection");
            if (response != null) {
                JSONObject jsonObject = new JSONObject(response);
                String rawIp = jsonObject.optString("ip");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rawIp, "optString(...)");
                String ipv4 = kotlin.text.StringsKt.trim((CharSequence) rawIp).toString();
                // Both a true success flag and a matching ip are required, and a missing success
                // key counts as false. Otherwise the parsed fields are dropped and the fallback
                // runs.
                if (jsonObject.optBoolean("success", false) && regex.matches(ipv4)) {
                    String rawCountry = jsonObject.optString("country_code");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rawCountry, "optString(...)");
                    String upperCase = kotlin.text.StringsKt.trim((CharSequence) rawCountry).toString().toUpperCase(Locale.ROOT);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                    JSONObject connection = jsonObject.optJSONObject("connection");
                    String code = upperCase;
                    // The country is kept only as a two-letter code after trimming and
                    // upper-casing: " de " becomes "DE", while "" or "DEU" becomes null.
                    if (upperCase.length() != 2) {
                        code = null;
                    }
                    String rawCity = jsonObject.optString("city");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rawCity, "optString(...)");
                    String strCityName = kotlin.text.StringsKt.trim((CharSequence) rawCity).toString();
                    // A city that is empty after trimming is stored as null.
                    String cityName = strCityName.length() == 0 ? null : strCityName;
                    String ispValue = connection != null ? connection.optString("isp") : null;
                    String ispOrEmpty = ispValue == null ? "" : ispValue;
                    // The provider name prefers connection.isp. When that is missing or blank,
                    // connection.org is used instead. With no connection object the name ends up
                    // empty.
                    if (kotlin.text.StringsKt.isBlank(ispOrEmpty)) {
                        String orgValue = connection != null ? connection.optString("org") : null;
                        if (orgValue != null) {
                            str = orgValue;
                        } else {
                            str = "";
                        }
                    } else {
                        str = ispOrEmpty;
                    }
                    String ispName = kotlin.text.StringsKt.trim((CharSequence) str).toString();
                    // A provider name that is empty after trimming is stored as null, as the city
                    // is.
                    return new PublicInfo(ipv4, code, cityName, ispName.length() == 0 ? null : ispName);
                }
            }
        } catch (Exception unused) {
        }
        // Fall back to the plain IP services, taking the first valid address
        Iterator<String> ipInfo = NetworkIpInfo.publicIpServices.iterator();
        while (true) {
            if (ipInfo.hasNext()) {
                String nextEl = ipInfo.next();
                try {
                    // If this call throws, str2 keeps the null left by the previous round, so this
                    // service is skipped.
                    str2 = NetworkIpInfo.fetchPublicIp(64, nextEl);
                } catch (Exception unused2) {
                }
                // A response that fails the pattern is discarded and the next service is tried;
                // the first match ends the loop.
                if (str2 == null || !regex.matches(str2)) {
                    str2 = null;
                } else {
                    break;
                }
            } else {
                // Running out of services leaves no address.
                str2 = null;
                break;
            }
        }
        if (str2 != null) {
            // Fallback results carry only the address; country, city and provider are null.
            return new PublicInfo(str2, null, null, null);
        }
        return null;
    }
}
