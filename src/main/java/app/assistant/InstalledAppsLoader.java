package app.assistant;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;

/**
 * Collects launcher labels of installed apps as a two-argument coroutine block.
 */
public final class InstalledAppsLoader extends d5.i_2 implements l5.n_2 {
    public final Context context;

    public InstalledAppsLoader(Context context, b5.c_2 completion) {
        super(2, completion);
        this.context = context;
    }

    @Override
    public final b5.c_2 create(Object obj, b5.c_2 completion) {
        return new InstalledAppsLoader(this.context, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InstalledAppsLoader) create((H6.u_2) obj, (b5.c_2) obj2)).invokeSuspend(X4.u_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c5.a_2 coroutineSingletons = c5.a_2.COROUTINE_SUSPENDED;
        o2.r_2.V(obj);
        CommandInterpreter commandInterpreter = CommandInterpreter.INSTANCE;
        PackageManager packageManager = this.context.getPackageManager();
        // MAIN plus LAUNCHER matches only activities that appear in the launcher. Query flags 0
        // adds no filtering.
        Intent intentAddCategory = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER");
        m5.j_2.d("addCategory(...)", intentAddCategory);
        Iterable<ResolveInfo> iterableQueryIntentActivities = packageManager.queryIntentActivities(intentAddCategory, 0);
        m5.j_2.d("queryIntentActivities(...)", iterableQueryIntentActivities);
        ArrayList arrayList = new ArrayList(Y4.o_2.S(iterableQueryIntentActivities, 10));
        for (ResolveInfo resolveInfo : iterableQueryIntentActivities) {
            arrayList.add(G6.m_2.N0(resolveInfo.loadLabel(packageManager).toString()).toString());
        }
        // keep launcher labels of 2 to 40 characters
        ArrayList arrayList2 = new ArrayList();
        for (Object obj2 : arrayList) {
            int length = ((String) obj2).length();
            // Length counts UTF-16 chars, with an inclusive range of 2 to 40. Example: "Maps" (4)
            // is kept, while a one-char label or one of 41 or more chars is dropped.
            if (2 <= length && length < 41) {
                arrayList2.add(obj2);
            }
        }
        // The filtered labels are passed on together with the limit 150.
        return Y4.n_2.B0(150, Y4.n_2.a0(arrayList2));
    }
}
