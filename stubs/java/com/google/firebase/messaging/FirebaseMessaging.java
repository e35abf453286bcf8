// Stand-in for Firebase (not served): logs topics.
package com.google.firebase.messaging;
import android.util.Log;
public class FirebaseMessaging {
  private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
  public static FirebaseMessaging getInstance() { return INSTANCE; }
  /**
   * Topics are only logged; no subscription is made with Firebase.
   */
  public void subscribeToTopic(String t) { Log.i("FirebaseMessaging", "subscribed " + t); }
  public void unsubscribeFromTopic(String t) { Log.i("FirebaseMessaging", "unsubscribed " + t); }
}
