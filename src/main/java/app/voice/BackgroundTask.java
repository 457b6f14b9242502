/*
 * Collects the labels of the launcher activities on a background thread and publishes them as
 * shared speech-recognition hints in CommandPhrases. Task id 0 is the only case handled, and any
 * other id makes run return without doing anything. The caller sets CommandPhrases.isRefreshing
 * before it starts the thread. The finally block clears that flag whether the scan succeeds or
 * throws, so a later refresh can start.
 */
package app.voice;


import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BackgroundTask implements Runnable {
    public final int taskId;
    public final Context context;

    public BackgroundTask(Context context, int taskId) {
        this.taskId = taskId;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                Context context = this.context;
                try {
                    PackageManager packageManager = context.getPackageManager();
                    // MAIN plus LAUNCHER limits the query to activities shown on the home-screen
                    // launcher. Distinct removes repeated labels further down.
                    Intent addCategory = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER");
                    Intrinsics.checkNotNullExpressionValue(addCategory, "addCategory(...)");
                    Iterable<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(addCategory, 0);
                    Intrinsics.checkNotNullExpressionValue(queryIntentActivities, "queryIntentActivities(...)");
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(queryIntentActivities, 10));
                    for (ResolveInfo resolveInfo : queryIntentActivities) {
                        // Each label is trimmed before it is filtered, so surrounding whitespace
                        // does not count toward the length limit.
                        arrayList.add(StringsKt.trim((CharSequence) resolveInfo.loadLabel(packageManager).toString()).toString());
                    }
                    // Keep only labels of usable length as recognition hints
                    ArrayList arrayList2 = new ArrayList();
                    for (Object obj : arrayList) {
                        String label = (String) obj;
                        int length = label.length();
                        // Accepts lengths 2 through 28 inclusive. A one-character label or a
                        // 29-character label is dropped.
                        if (2 <= length && length < 29) {
                            arrayList2.add(obj);
                        }
                    }
                    // Repeated labels are removed, keeping the first occurrence, and the result is
                    // capped at 120 entries. The whole list is then assigned in one step, so
                    // readers of the volatile field see either the old list or the new one.
                    CommandPhrases.appNames = CollectionsKt.take(CollectionsKt.distinct(arrayList2), 120);
                    // The timestamp is set only on success. After an exception, appNames and
                    // lastRefreshTime keep their old values, so the next controller construction
                    // retries if the list is empty or stale.
                    CommandPhrases.lastRefreshTime = System.currentTimeMillis();
                } catch (Exception unused) {
                } finally {
                    CommandPhrases.isRefreshing = false;
                }
                return;
        }
    }
}
