// Stand-in for Play services tasks (com.google.android.gms:play-services-tasks): maps a result to a follow-up task.
package com.google.android.gms.tasks;

public interface SuccessContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(TResult result) throws Exception;
}
