/*
 * Lists the display labels of installed apps that ask for network access together with at least
 * one of four SMS or call-log permissions, as a coroutine body. The package list is fetched once,
 * with the flags form picked by SDK level. Any failure at that step leaves an empty list, so the
 * result is empty rather than an error. Each package is then filtered in turn and adds at most one
 * label.
 */
package app.chat;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import app.network.CompatUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class SmsAppsFinder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AssistantViewModel repository;

    public SmsAppsFinder(AssistantViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.repository = viewModel;
    }

    @Override
    public final Continuation create(Object thiz, Continuation continuation) {
        return new SmsAppsFinder(this.repository, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SmsAppsFinder) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Context context = this.repository.getApplication();
        PackageManager pm = context.getPackageManager();
        // READ_CALL_LOG is included alongside the three SMS permissions, so apps that read the
        // call log count as matches too.
        Set smsPerms = ArraysKt.toSet(new String[]{"android.permission.READ_SMS", "android.permission.RECEIVE_SMS", "android.permission.SEND_SMS", "android.permission.READ_CALL_LOG"});
        List packages = null;
        try {
            // API 33 and later take a PackageInfoFlags object from CompatUtils; older levels use
            // the int overload.
            if (Build.VERSION.SDK_INT >= 33) {
                packages = pm.getInstalledPackages(CompatUtils.getPackageInfoFlags());
            } else {
                packages = pm.getInstalledPackages(4096);
            }
            // checkNotNull throws on null, and the empty catch swallows that throw, leaving
            // packages null.
            Intrinsics.checkNotNull(packages);
        } catch (Exception unused) {
        }
        // A failed or null lookup falls back to an empty list, so the loop runs zero times and an
        // empty list is returned.
        if (packages == null) {
            packages = CollectionsKt.emptyList();
        }
        // Labels of non-system apps (other than this one) that request INTERNET plus an SMS or call-log permission.
        ArrayList smsApps = new ArrayList();
        for (PackageInfo info : (List<PackageInfo>) packages) {
            ApplicationInfo appInfo = info.applicationInfo;
            if (appInfo != null && (appInfo.flags & 1) == 0) {
                String str = info.packageName;
                // This app's own package is excluded, even if it requests the same permissions.
                if (!Intrinsics.areEqual(str, context.getPackageName())) {
                    String[] permsArray = info.requestedPermissions;
                    // Packages that report no requested permissions are skipped.
                    if (permsArray != null) {
                        Set perms = ArraysKt.toSet(permsArray);
                        if (perms.contains("android.permission.INTERNET")) {
                            Iterable iterable = perms;
                            // An empty permission set skips the scan; otherwise the first matching
                            // permission adds the label and breaks, so each app appears only once.
                            if (!((iterable instanceof Collection) && ((Collection) iterable).isEmpty())) {
                                Iterator iterator = iterable.iterator();
                                while (iterator.hasNext()) {
                                    Object perm = iterator.next();
                                    if (smsPerms.contains((String) perm)) {
                                        // Labels are user-facing names, so two different packages
                                        // with the same label both add an identical string.
                                        CharSequence label = pm.getApplicationLabel(appInfo);
                                        smsApps.add(label.toString());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return smsApps;
    }
}
