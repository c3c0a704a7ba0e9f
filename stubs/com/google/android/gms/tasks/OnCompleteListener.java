// Stand-in for Play Services' OnCompleteListener (see Task). Not the real library.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
