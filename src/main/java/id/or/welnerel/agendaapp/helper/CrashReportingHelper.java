/*
 * Timber tree that drops verbose and debug messages and forwards the rest to CrashlyticsUtil as
 * keys, log lines and exceptions; info messages are also recorded as a content view.
 */
package id.or.welnerel.agendaapp.helper;

import android.support.annotation.Nullable;
import android.util.Log;

import id.or.welnerel.agendaapp.util.CrashlyticsUtil;

import timber.log.Timber;

public class CrashReportingHelper extends Timber.Tree {

    @Override
    protected void log(int priority, @Nullable String tag, @Nullable String message, @Nullable Throwable throwable) {

        if (priority == Log.VERBOSE || priority == Log.DEBUG) {
            return;
        }

        // INFO gets an extra content-view record, with the tag passed as both its name and its
        // type, before falling through to the common forwarding below.
        if (priority == Log.INFO) {
            CrashlyticsUtil.logContentView(tag, tag, message);
        }

        // WARN, ERROR and ASSERT reach here too, and the throwable is forwarded whether or not one
        // was supplied.
        CrashlyticsUtil.setKey(priority, tag, message);
        CrashlyticsUtil.setLog(priority, tag, message);
        CrashlyticsUtil.setLogException(throwable, message);
    }
}
