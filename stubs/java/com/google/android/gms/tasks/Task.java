// Stand-in for Play services tasks (not served): a finished task.
package com.google.android.gms.tasks;
import android.os.*;
public class Task<T> {
  private final T result; private final Exception error;
  public Task(T result, Exception error) { this.result = result; this.error = error; }
  public Task<T> addOnSuccessListener(OnSuccessListener<? super T> l) {
    // When the task holds an error, no listener is ever called, and there is no failure listener
    // to add.
    if (error == null) new Handler(Looper.getMainLooper()).post(() -> l.onSuccess(result));
    return this;
  }
}
