/*
 * Wraps one of several no-argument actions as a Function0, chosen by kind and applied to target.
 * Kinds 0 to 3 finish the app builder activity, finish the live vision activity, cancel a
 * coroutine scope's job, or restart wake word listening, and return Unit. Kind 5 returns the
 * target itself, kind 9 returns an iterator over an array, and other kinds return an iterator over
 * a list, so callers must know which kind they built.
 */
package app.bridge;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.elraro.assistant.AppBuilderActivity;
import com.elraro.assistant.LiveVisionActivity;
import com.elraro.assistant.service.WakeWordService;

import java.util.List;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

public final class SwitchAction implements Function0 {

    public final int kind;

    public final Object target;

    public SwitchAction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Unit unitResult = Unit.INSTANCE;
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((AppBuilderActivity) obj).finish();
                return unitResult;
            case 1:
                ((LiveVisionActivity) obj).finish();
                return unitResult;
            case 2:
                // Cancels the job in the scope's context with no cause.
                JobKt.cancel(((CoroutineScope) obj).getCoroutineContext(), null);
                return unitResult;
            case 3:
                WakeWordService wakeWordService = (WakeWordService) obj;
                // The hands-free session is cleared before listening restarts, so startListening
                // runs with no session stored.
                wakeWordService.handsFreeSession = null;
                wakeWordService.startListening();
                return unitResult;
            case 5:
                return obj;
            case 9:
                return ArrayIteratorKt.iterator((Object[]) obj);
            // Any kind not listed, including 4 and 6 to 8, treats target as a List; a target that
            // is not a List fails with ClassCastException.
            default:
                return ((List) obj).iterator();
        }
    }
}
