/*
 * Coroutine body that records a package in the security baseline. It looks the package up through
 * DeviceInfoUtil.lookupPackage and stores the resulting string under the package name in the JSON
 * object from AssistantKt.loadBaseline. It then writes the whole object back as the baseline
 * string in the security preferences. create copies the owner and package name into a fresh
 * instance for each run, and invoke runs it at once and returns Unit.
 */
package app.bridge;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Set;

import org.json.JSONObject;

public final class PackageBaselineContinuation extends i5.i_2 implements q5.n_2 {

    public final SecurityBridge owner;

    public final String packageName;

    public PackageBaselineContinuation(SecurityBridge securityBridge, String str, g5.c_2 continuation) {
        super(2, continuation);
        this.owner = securityBridge;
        this.packageName = str;
    }

    @Override 
    public final g5.c_2 create(Object obj, g5.c_2 continuation) {
        String str = this.packageName;
        return new PackageBaselineContinuation(owner, str, continuation);
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        PackageBaselineContinuation packageBaselineContinuation = (PackageBaselineContinuation) create((M6.u_2) obj, (g5.c_2) obj2);
        c5.u_2 unitResult = c5.u_2.a;
        packageBaselineContinuation.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        try {
            h5.a_2 coroutineState = h5.a_2.COROUTINE_SUSPENDED;
            y.c_2.H(obj);
            Set set = DeviceInfoUtil.KNOWN_PACKAGES;
            Context context = owner.context;
            String str = this.packageName;
            PackageManager packageManager = context.getPackageManager();
            r5.j_2.d("getPackageManager(...)", packageManager);
            String str2 = (String) DeviceInfoUtil.lookupPackage(packageManager, str).a;
            JSONObject loadBaseline = AssistantKt.loadBaseline(context);
            // put replaces any earlier value for the same package, so each package keeps only its
            // latest entry while all other entries are preserved.
            loadBaseline.put(str, str2);
            // The whole baseline object is serialized again on every call, and apply commits the
            // preference edit asynchronously.
            AssistantKt.requireSecurityPrefs(context).edit().putString("baseline", loadBaseline.toString()).apply();
            return c5.u_2.a;
        } catch (Throwable th) {
            // Any failure, including a checked JSONException from put, is rethrown unchanged to
            // the coroutine's caller.
            throw rethrowUnchecked(th);
        }
    }

    // Lets checked exceptions such as JSONException pass through without being declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
