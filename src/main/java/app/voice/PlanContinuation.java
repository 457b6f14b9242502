/*
 * Saved state for ApiClient.pollBuildJob across suspensions: its inputs, a start time and a retry
 * count.
 */
package app.voice;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlanContinuation extends ContinuationImpl {
    public int labelBits;
    public String deviceId;
    public String request;
    public String language;
    public String appName;
    public long startTime;
    public int retryCount;
    public Object result;

    /**
     * Stores the resumed value, sets the sign bit of labelBits and re-enters pollBuildJob with
     * null arguments and this object.
     */
    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.labelBits |= 0x80000000;
        return ApiClient.pollBuildJob(null, null, null, this);
    }

    public PlanContinuation(Continuation continuation) {
        super(continuation);
    }
}
