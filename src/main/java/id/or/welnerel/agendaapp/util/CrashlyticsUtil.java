/*
 * Forwards errors, log lines, custom keys, user identity and content-view events to Crashlytics
 * and Answers. lastAction is static, so it is shared by every instance and by the static setKey. A
 * value stored through any instance's setLastAction is sent as the last_action key on the next
 * setKey call.
 */
package id.or.welnerel.agendaapp.util;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;

public final class CrashlyticsUtil {
    private static final String CRASHLYTICS_KEY_PRIORITY = "priority";
    private static final String CRASHLYTICS_KEY_TAG = "tag";
    private static final String CRASHLYTICS_KEY_MESSAGE = "message";
    private static final String CRASHLYTICS_KEY_LAST_ACTION = "last_action";
    private static String lastAction = "";

    public String getLastAction() {
        return lastAction;
    }

    public void setLastAction(String last) {
        lastAction = last;
    }

    public static void setLogException(Throwable t, String message) {
        // With no throwable, a new Exception carrying the message is logged, so the report still
        // has text, though its stack trace points to this method.
        if (t == null) {
            Crashlytics.logException(new Exception(message));
        } else {
            Crashlytics.logException(t);
        }
    }

    public static void setLog(int priority, String tag, String message) {
        Crashlytics.log(priority, tag, message);
    }

    public static void setKey(int priority, String tag, String message) {
        Crashlytics.setInt(CRASHLYTICS_KEY_PRIORITY, priority);
        Crashlytics.setString(CRASHLYTICS_KEY_TAG, tag);
        Crashlytics.setString(CRASHLYTICS_KEY_MESSAGE, message);
        // Sends whatever lastAction holds at call time, the empty string if it was never set.
        Crashlytics.setString(CRASHLYTICS_KEY_LAST_ACTION, lastAction);
    }

    public static void logUserInfo(int id, String name) {
        // The numeric id is sent as its decimal string, for example 42 becomes "42".
        Crashlytics.setUserIdentifier(String.valueOf(id));
        Crashlytics.setUserName(name);
    }

    public static void logContentView(String contentName, String contentType, String contentId) {
        Answers.getInstance()
                .logContentView(
                        new ContentViewEvent()
                                .putContentName(contentName)
                                .putContentType(contentType)
                                .putContentId(contentId)
                );
    }
}
