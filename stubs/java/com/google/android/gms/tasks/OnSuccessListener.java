// Stand-in for Play services tasks (not served): listener.
package com.google.android.gms.tasks;
public interface OnSuccessListener<T> { void onSuccess(T result); }
