// Stand-in for Crashlytics (not served): logs to tag Crashlytics.
package com.crashlytics.android.answers;
import android.util.Log;
public class Answers {
  private static final Answers INSTANCE = new Answers();
  public static Answers getInstance() { return INSTANCE; }
  /**
   * The event is only logged; nothing is sent, unlike Answers.
   */
  public void logContentView(ContentViewEvent e) { Log.i("Crashlytics", "content view " + e); }
}
