// Stand-in for Play services tasks (com.google.android.gms:play-services-tasks): producer side of a task.
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
    private final TaskImpl<TResult> task = new TaskImpl<>();

    public Task<TResult> getTask() {
        return task;
    }

    /**
     * A repeat completion is silently ignored here; the library throws IllegalStateException.
     */
    public void setResult(TResult result) {
        task.complete(result, null, false);
    }

    public void setException(Exception e) {
        task.complete(null, e, false);
    }

    public boolean trySetResult(TResult result) {
        return task.complete(result, null, false);
    }
}
