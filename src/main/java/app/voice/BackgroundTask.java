package app.voice;

import com.elraro.assistant.billing.NowPaymentsCheckout;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BackgroundTask implements Runnable {
    public final int taskId;
    public final Context context;

    public BackgroundTask(Context context, int taskId) {
        this.taskId = taskId;
        this.context = context;
    }

    @Override
    public final void run() {
        // taskId selects the job. Any id other than 0 to 3 falls to the default branch.
        switch (this.taskId) {
            case 0:
                Context context = this.context;
                try {
                    PackageManager packageManager = context.getPackageManager();
                    Intent addCategory = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER");
                    m5.j_2.d("addCategory(...)", addCategory);
                    // Lists every activity that appears in the launcher.
                    Iterable<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(addCategory, 0);
                    m5.j_2.d("queryIntentActivities(...)", queryIntentActivities);
                    ArrayList arrayList = new ArrayList(Y4.o_2.S(queryIntentActivities, 10));
                    for (ResolveInfo resolveInfo : queryIntentActivities) {
                        arrayList.add(G6.m_2.N0(resolveInfo.loadLabel(packageManager).toString()).toString());
                    }
                    // Keep only labels of usable length as recognition hints
                    ArrayList arrayList2 = new ArrayList();
                    for (Object obj : arrayList) {
                        String label = (String) obj;
                        int length = label.length();
                        // Keeps labels of 2 to 28 characters. "Go" stays, and a 29-character label
                        // is dropped.
                        if (2 <= length && length < 29) {
                            arrayList2.add(obj);
                        }
                    }
                    // Replaced in one assignment, so readers of the volatile field see either the
                    // old list or the new one, never a partial one.
                    CommandPhrases.appNames = Y4.n_2.B0(120, Y4.n_2.a0(arrayList2));
                    // Stamped only on success. After a failure the old time stays, so a later
                    // constructor retries once the list is empty or stale.
                    CommandPhrases.lastRefreshTime = System.currentTimeMillis();
                } catch (Exception unused) {
                } finally {
                    CommandPhrases.isRefreshing = false;
                }
                return;
            case 1:
                // Runs task 2 on a single worker thread instead of the caller's thread.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new BackgroundTask(this.context, 2));
                return;
            case 2:
                Context context2 = this.context;
                c2.c_2 executor = new c2.c_2(0);
                U2.g_2 callback = c2.e_2.a;
                c2.e_2.s(context2, executor, callback, false);
                return;
            case 3:
                NowPaymentsCheckout.showPaymentSuccess(this.context);
                return;
            default:
                NowPaymentsCheckout.showActivationFailed(this.context);
                return;
        }
    }
}
