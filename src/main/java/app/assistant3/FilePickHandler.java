/*
 * Receives the Uri chosen in a file picker. When firmware bytes are present, it launches a
 * CopyToBoardSuspend coroutine on the given scope, giving it the Uri, the bytes, and the busy,
 * status, progress and firmware states. Every mode value takes the same branch.
 */
package app.assistant3;

import android.content.Context;
import android.net.Uri;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Handles the Uri from a file picker. Mode 0 saves the firmware bytes to it. Any other mode copies
 * (Mode 0 is in FilePickHandlerCases.)
 * them to the board, and that task also gets the firmware state.
 */
public final class FilePickHandler implements Function1 {
    /**
     * Stored, but invoke has only a default branch, so the value does not change behaviour.
     */
    public final int mode;
    public final CoroutineScope scope;
    public final MutableState firmware;
    public final boolean isArabic;
    public final MutableState status;
    public final MutableState busy;
    public final Context context;
    public final MutableIntState progress;

    public FilePickHandler(CoroutineScope scope, MutableState firmware, boolean isArabic, MutableState status, MutableState busy, Context context,
            MutableIntState progress, int mode) {
        this.mode = mode;
        this.scope = scope;
        this.firmware = firmware;
        this.isArabic = isArabic;
        this.status = status;
        this.busy = busy;
        this.context = context;
        this.progress = progress;
    }

    @Override
    public final Object invoke(Object picked) {
        switch (mode) {
            default:
                {
                    Uri uri = (Uri) picked;
                    MutableState firmware = this.firmware;
                    // The firmware bytes are read at the moment the pick returns, not when the
                    // handler was created.
                    byte[] value = (byte[]) firmware.getValue();
                    boolean isArabic = this.isArabic;
                    MutableState status = this.status;
                    // Both a Uri and firmware bytes are needed; if either is null, only the
                    // cancelled message is written to status and no coroutine starts.
                    if (uri != null && value != null) {
                        Context context = this.context;
                        MutableIntState progress = this.progress;
                        MutableState busy = this.busy;
                        CopyToBoardSuspend task = new CopyToBoardSuspend(busy, isArabic, status, context, uri, value,
                                progress, firmware, null);
                        // launch returns at once, so invoke finishes before the copy runs; the
                        // task reports through the states it was given.
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
                    } else {
                        status.setValue(isArabic ? "\u062a\u0645 \u0627\u0644\u0625\u0644\u063a\u0627\u0621" : "Cancelled");
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
