// Stand-in for Crashlytics (not served): logs to tag Crashlytics.
package com.crashlytics.android;
import android.util.Log;
public class Crashlytics {
  private static void i(String s) { Log.i("Crashlytics", s); }
  /**
   * Calls here only write a line to logcat under the tag Crashlytics; unlike the real library,
   * nothing is kept for crash reports.
   */
  public static void logException(Throwable t) { i("exception: " + t); }
  public static void log(int p, String tag, String msg) {
    i("log " + (p >= 2 && p <= 7 ? "VDIWEA".substring(p - 2, p - 1) : String.valueOf(p)) + "/" + tag + ": " + msg);
  }
  public static void setInt(String k, int v) { i("key " + k + "=" + v); }
  public static void setString(String k, String v) { i("key " + k + "=" + v); }
  public static void setUserIdentifier(String id) { i("user id=" + id); }
  public static void setUserName(String n) { i("user name=" + n); }
}
