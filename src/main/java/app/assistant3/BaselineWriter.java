package app.assistant3;

import android.content.Context;
import android.content.pm.PackageManager;

import org.json.JSONObject;

/**
 * Stores the current PackageScanner result for packageName in the saved "baseline" JSON, replacing
 * any earlier entry for the same package.
 */
public final class BaselineWriter extends d5.i_2 implements l5.n_2 {

    public final JsBridge owner;
    public final String packageName;

    public BaselineWriter(JsBridge owner, String packageName, b5.c_2 continuation) {
        super(2, continuation);
        this.owner = owner;
        this.packageName = packageName;
    }

    @Override
    public b5.c_2 create(Object a, b5.c_2 c) {
        // Each invocation gets a fresh instance. The argument a is not used.
        return new BaselineWriter(owner, packageName, c);
    }

    @Override
    public Object invoke(Object a, Object b) {
        return ((BaselineWriter) create((H6.u_2) a, (b5.c_2) b)).invokeSuspend(X4.u_2.a);
    }

    @Override
    public Object invokeSuspend(Object result) {
        try {
            c5.a_2 cs = c5.a_2.COROUTINE_SUSPENDED;
            o2.r_2.V(result);
            Context context = owner.context;
            PackageManager packageManager = context.getPackageManager();
            String value = (String) PackageScanner.scan(packageManager, packageName).a;
            JSONObject baseline = SecurityAudit.loadBaseline(context);
            baseline.put(packageName, value);
            // The whole baseline object is rewritten on every call, and apply() persists it in the
            // background.
            SecurityAudit.prefs(context).edit().putString("baseline", baseline.toString()).apply();
            return X4.u_2.a;
        } catch (Throwable t) {
            // checked exceptions (JSONException) pass through unchecked
            throw rethrow(t);
        }
    }

    /**
     * The unchecked cast is erased, so nothing is checked at runtime. T is inferred as
     * RuntimeException at the call site, letting checked exceptions escape undeclared. The return
     * type allows "throw rethrow(t)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
