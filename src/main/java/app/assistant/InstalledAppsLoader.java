/*
 * Coroutine body that collects the display labels of installed apps that show in the launcher. It
 * asks PackageManager for activities matching a MAIN intent with the LAUNCHER category. It trims
 * each label and keeps those of 2 to 40 characters. It then drops repeats, keeping first-seen
 * order, and returns at most 150 labels. The Context given at construction is copied into each
 * instance made by create, so every run queries the same package manager.
 */
package app.assistant;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class InstalledAppsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public InstalledAppsLoader(Context context, Continuation completion) {
        super(2, completion);
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new InstalledAppsLoader(this.context, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh copy bound to the caller's continuation and runs it at once with Unit;
        // the scope argument is only cast, never read.
        return ((InstalledAppsLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failure; the body has no suspending calls, so it
        // finishes in one pass.
        ResultKt.throwOnFailure(obj);
        CommandInterpreter commandInterpreter = CommandInterpreter.INSTANCE;
        PackageManager packageManager = this.context.getPackageManager();
        Intent intentAddCategory = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER");
        Intrinsics.checkNotNullExpressionValue(intentAddCategory, "addCategory(...)");
        Iterable<ResolveInfo> iterableQueryIntentActivities = packageManager.queryIntentActivities(intentAddCategory, 0);
        Intrinsics.checkNotNullExpressionValue(iterableQueryIntentActivities, "queryIntentActivities(...)");
        // Presized to the result's size when it is a collection, otherwise to 10.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterableQueryIntentActivities, 10));
        for (ResolveInfo resolveInfo : iterableQueryIntentActivities) {
            arrayList.add(StringsKt.trim((CharSequence) resolveInfo.loadLabel(packageManager).toString()).toString());
        }
        // keep launcher labels of 2 to 40 characters
        ArrayList arrayList2 = new ArrayList();
        for (Object obj2 : arrayList) {
            int length = ((String) obj2).length();
            if (2 <= length && length < 41) {
                arrayList2.add(obj2);
            }
        }
        // distinct keeps the first occurrence of each label; take then caps the list, so 200
        // unique labels yield the first 150.
        return CollectionsKt.take(CollectionsKt.distinct(arrayList2), 150);
    }
}
