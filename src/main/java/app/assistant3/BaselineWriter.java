/*
 * Records a package's current signature value in a stored baseline. The owner's context supplies
 * the PackageManager, and the first element of SecurityAudit.readSignatureInfo for the package is
 * put into the JSON object from AssistantHelpers.readBaseline, keyed by the package name. The
 * whole object is then written back as a string under "baseline" in the security preferences. The
 * body has no suspension point, so one run does all of this.
 */
package app.assistant3;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import android.content.pm.PackageManager;

import org.json.JSONObject;

public final class BaselineWriter extends SuspendLambda implements Function2<Object, Object, Object> {

    public final JsBridge owner;
    public final String packageName;

    public BaselineWriter(JsBridge owner, String packageName, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.packageName = packageName;
    }

    @Override
    public Continuation create(Object a, Continuation c) {
        return new BaselineWriter(owner, packageName, c);
    }

    @Override
    public Object invoke(Object a, Object b) {
        // Each call builds a new instance bound to the given continuation, so only the captured
        // owner and package name carry over between runs.
        return ((BaselineWriter) create((CoroutineScope) a, (Continuation) b)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons cs = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Rethrows the failure if the coroutine was resumed with one.
            ResultKt.throwOnFailure(result);
            Context context = owner.context;
            PackageManager packageManager = context.getPackageManager();
            String value = (String) SecurityAudit.INSTANCE.readSignatureInfo(packageManager, packageName).getFirst();
            JSONObject baseline = AssistantHelpers.readBaseline(context);
            // put replaces any earlier value for the same package, so each package keeps only its
            // latest entry.
            baseline.put(packageName, value);
            AssistantHelpers.securityPrefsFor(context).edit().putString("baseline", baseline.toString()).apply();
            return Unit.INSTANCE;
        } catch (Throwable t) {
            // checked exceptions (JSONException) pass through unchecked
            throw rethrow(t);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
