package B3;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import kotlin.jvm.functions.Function1;

/**
 * A Firestore task's listener handing its outcome to a callback: kind 2 on success passes the task's result, kind 3 on
 * failure passes null (UserProfileLoader: the profile snapshot, or no profile).
 */
public final class a_2 implements OnSuccessListener<Object>, OnFailureListener {
    public final int kind;
    public final Function1 callback;

    public a_2(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        callback.invoke(result);
    }

    @Override
    public void onFailure(Exception e) {
        callback.invoke(null);
    }
}
