// Stand-in for Play services Tasks: work that runs on a task's result when it succeeded.
package com.google.android.gms.tasks;

public interface SuccessContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(TResult result) throws Exception;
}
