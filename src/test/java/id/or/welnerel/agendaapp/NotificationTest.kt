package id.or.welnerel.agendaapp

import android.app.NotificationManager
import android.content.Intent
import android.support.design.widget.NavigationView
import android.view.View
import com.google.firebase.messaging.RemoteMessage
import id.or.welnerel.agendaapp.helper.firebase.MyFirebaseMessagingService
import id.or.welnerel.agendaapp.host.Host
import id.or.welnerel.agendaapp.ui.agenda.list.AgendaActivity
import id.or.welnerel.agendaapp.ui.notification.NotificationActivity
import id.or.welnerel.agendaapp.ui.notification.NotificationDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import timber.log.Timber

/** Notifications, push messages and crash reporting. */
class NotificationTest : AppTest() {

    @Test
    fun menuItemListsTheNotificationsAndATapOpensTheDetail() {
        login()
        val agenda = agendaScreen()
        shadowOf(agenda).clickMenuItem(R.id.menu_notif)
        val screen = Host.next(agenda) as NotificationActivity
        // The list fills in after the screen starts, so the test waits until all three entries are
        // present before it reads a row.
        waitFor { screen.notifications.size == 3 }
        val row = row(screen, R.id.notification_list, 0)
        assertEquals("Rapat Pimpinan Bulanan", text(row, R.id.notification_list_title))
        // Description and time are read from the row rather than fixed, so the detail screen is
        // checked only for showing the same strings.
        val description = text(row, R.id.notification_list_desc)
        val time = text(row, R.id.notification_list_time)
        row.performClick()
        val root = Host.next(screen).window.decorView
        assertEquals("Rapat Pimpinan Bulanan", text(root, R.id.notification_detail_title))
        assertEquals(description, text(root, R.id.notification_detail_desc))
        assertEquals(time, text(root, R.id.notification_detail_datetime))
    }

    @Test
    fun drawerItemOpensTheNotifications() {
        login()
        val agenda = agendaScreen()
        agenda.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_notification, 0)
        assertTrue(Host.next(agenda) is NotificationActivity)
    }

    @Test
    fun unreachableServerShowsASnackbarAndTheList() {
        login()
        serverDown()
        val screen = Host.start(Intent(app, NotificationActivity::class.java))
        assertTrue(waitFor { snackbar(screen) }.contains("127.0.0.1"))
        // Even when the request fails, the list must be visible and the loading view gone, so the
        // screen does not stay in its loading state.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.notification_list).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.notification_layout_loading).visibility)
    }

    @Test
    fun pushWithABodyPostsANotificationThatOpensTheAgendaAndWithoutOneNothing() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // A message with data but no notification body must post nothing; only the message with a
        // body, below, produces notification 0.
        service.onMessageReceived(RemoteMessage("agenda", mapOf("id" to "2"), null))
        assertEquals(0, notifications.size())
        service.onMessageReceived(RemoteMessage("agenda", emptyMap(), "Rapat dimulai"))
        val posted = notifications.getNotification(0)
        assertEquals("Notification", shadowOf(posted).contentTitle)
        assertEquals("Rapat dimulai", shadowOf(posted).contentText)
        // The tap target is read from the saved intent of the PendingIntent, and it must name
        // AgendaActivity.
        assertEquals(AgendaActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun infoWarningAndErrorReachCrashReportingButVerboseAndDebugDoNot() {
        // The log is cleared first so that lines from earlier work cannot satisfy the checks
        // below.
        ShadowLog.clear()
        Timber.v("langkah")
        Timber.d("nilai")
        assertTrue(ShadowLog.getLogsForTag("Crashlytics").isEmpty())
        Timber.i("masuk")
        Timber.w("lambat")
        Timber.e(IllegalStateException("gagal"), "galat")
        val reported = ShadowLog.getLogsForTag("Crashlytics").map { it.msg }
        for (line in listOf("key message=masuk", "key priority=5", "exception: java.lang.Exception: lambat",
                "exception: java.lang.IllegalStateException: gagal")) {
            assertTrue(line, reported.contains(line))
        }
        // Answers writes "content view " followed by the event's fields, so some content-view
        // event must carry the info message.
        assertTrue(reported.any { it.startsWith("content view") && it.contains("masuk") })
        assertTrue(reported.any { it.contains("galat") })
    }
}
