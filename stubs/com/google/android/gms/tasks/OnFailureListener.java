// Stand-in for Play services Tasks: OnFailureListener, the failure callback TaggedDelegate implements.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
