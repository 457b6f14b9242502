package app.assistant.ui;

import android.util.Log;

import com.google.firebase.firestore.FirebaseFirestore;

import app.assistant.LicenseManager;
import account.ProfileSnapshotHandler;
import common.AppServices;

/**
 * Coroutine body that requests the profile document for LicenseManager.deviceId in the "users"
 * collection. The outcome reaches ProfileCallback, and null means no profile.
 */
public final class UserProfileLoader extends d5.i_2 implements l5.n_2 {
    public final p0.V_2 $loadingState;
    public final p0.V_2 $profileState;

    public UserProfileLoader(p0.V_2 profileState, p0.V_2 loadingState, b5.c_2 continuation) {
        this.$profileState = profileState;
        this.$loadingState = loadingState;
        super(2, continuation);
    }

    @Override
    public final b5.c_2 create(Object obj, b5.c_2 continuation) {
        return new UserProfileLoader(this.$profileState, this.$loadingState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs a fresh copy to completion inline and returns unit. The method never returns the
        // suspended marker.
        UserProfileLoader loader = (UserProfileLoader) create((H6.u_2) obj, (b5.c_2) obj2);
        X4.u_2 unit = X4.u_2.a;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c5.a_2 suspended = c5.a_2.COROUTINE_SUSPENDED;
        o2.r_2.V(obj);
        ProfileCallback callback = new ProfileCallback(this.$profileState, this.$loadingState, 0);
        // An empty device id skips Firestore and reports null at once.
        if (LicenseManager.deviceId.length() == 0) {
            callback.i(null);
        } else {
            Object result;
            try {
                FirebaseFirestore firestore = AppServices.firestore();
                firestore.i.w();
                m3.o_2 task = new L3.b_2(R3.m_2.j("users"), firestore).a(LicenseManager.deviceId).a();
                result = task;
                ProfileSnapshotHandler snapshotHandler = new ProfileSnapshotHandler(0, callback);
                B3.a_2 onSuccess = new B3.a_2(2, snapshotHandler);
                m3.n_2 executor = m3.i_2.a;
                // Success and failure listeners fire asynchronously on the given executor, after
                // this method has returned.
                task.e(executor, onSuccess);
                task.d(executor, new B3.a_2(3, callback));
            } catch (Throwable th) {
                // Only throws raised while building the query or attaching listeners land here.
                // They are logged and reported as null, while task failures go through the failure
                // listener.
                result = o2.r_2.q(th);
            }
            Throwable error = X4.l_2.a(result);
            if (error != null) {
                Log.e("UserManager", "fetchProfile failed", error);
                callback.i(null);
            }
        }
        return X4.u_2.a;
    }
}
