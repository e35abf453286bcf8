/*
 * Drives login and logout through their real screens against the test server, and checks the
 * stored session with UserRepo.isUserLoggedIn. Push-topic subscription is checked through the
 * FirebaseMessaging log tag. One test nulls the push token by reflection to show login does not
 * depend on it. Another logs in again through UserRemote, so the server rejects this app's older
 * token at the next agenda load.
 */
package id.or.welnerel.agendaapp

import android.content.Intent
import android.support.design.widget.NavigationView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.iid.FirebaseInstanceId
import id.or.welnerel.agendaapp.data.user.User
import id.or.welnerel.agendaapp.data.user.UserDataSource
import id.or.welnerel.agendaapp.data.user.UserRemote
import id.or.welnerel.agendaapp.data.user.UserRepo
import id.or.welnerel.agendaapp.host.Host
import id.or.welnerel.agendaapp.ui.agenda.list.AgendaActivity
import id.or.welnerel.agendaapp.ui.auth.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** Login and logout through their screens, and the rules under them. */
class LoginTest : AppTest() {
    /**
     * Read from resources, so the expected log lines follow the app's string.
     */
    private val topic get() = app.getString(R.string.notification_firebase_topic)

    /**
     * Fills both fields and taps login; it returns at once, not after the server answers.
     */
    private fun loginScreen(nik: String, password: String): LoginActivity {
        val screen = Host.start(Intent(app, LoginActivity::class.java)) as LoginActivity
        screen.findViewById<EditText>(R.id.et_username).setText(nik)
        screen.findViewById<EditText>(R.id.et_password).setText(password)
        screen.findViewById<View>(R.id.btn_login).performClick()
        return screen
    }

    /**
     * Runs the drawer's logout item as if tapped, without opening the drawer.
     */
    private fun logoutFromDrawer(screen: AgendaActivity) =
        screen.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_logout, 0)

    /**
     * True if any FirebaseMessaging log line equals the message exactly.
     */
    private fun pushLog(message: String) = ShadowLog.getLogsForTag("FirebaseMessaging").any { it.msg == message }

    @Test
    fun rightPasswordOpensAgendaWithTheUserInTheDrawer() {
        // Host.next gives the AgendaActivity that the login opened; its drawer header shows the
        // user's name and nik.
        val header = Host.next(loginScreen("12345", "rahasia")).findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
        assertEquals("Budi Santoso", header.findViewById<TextView>(R.id.nav_header_name).text)
        assertEquals("12345", header.findViewById<TextView>(R.id.nav_header_id).text)
        assertTrue(UserRepo(app).isUserLoggedIn())
        // Login subscribes to the push topic.
        assertTrue(pushLog("subscribed $topic"))
    }

    @Test
    fun loginBeforeThePushTokenExistsStillOpensAgenda() {
        // The token field of FirebaseInstanceId, made accessible so its value can be swapped.
        val token = FirebaseInstanceId::class.java.getDeclaredField("token").apply { isAccessible = true }
        val generated = token.get(FirebaseInstanceId.getInstance())
        // With no token, login must still complete.
        token.set(FirebaseInstanceId.getInstance(), null)
        try {
            assertTrue(Host.next(loginScreen("12345", "rahasia")) is AgendaActivity)
        } finally {
            // Restored in finally, so later tests see the original token even if this test fails.
            token.set(FirebaseInstanceId.getInstance(), generated)
        }
    }

    @Test
    fun wrongPasswordShowsTheServersInfoStoresNothingAndHidesProgress() {
        val screen = loginScreen("12345", "salah")
        // The snackbar shows the server's info text.
        assertEquals("NIK atau password salah", waitFor { snackbar(screen) })
        // Progress goes back to INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.login_progress).visibility)
        assertFalse(UserRepo(app).isUserLoggedIn())
    }

    @Test
    fun loginReportsHttpAndTransportErrors() {
        // Runs one login that is expected to fail and returns its error message.
        fun failure(): String {
            var message: String? = null
            UserRepo(app).login("12345", "rahasia", object : UserDataSource.LoginCallback {
                override fun onLoginSuccess(user: User) = throw AssertionError("logged in")
                override fun onFailed(errorMsg: String) {
                    message = errorMsg
                }
            })
            return waitFor { message }
        }
        // An unknown path gives the HTTP reason Not Found.
        System.setProperty("api.base_url", server.replace("/api/", "/missing/"))
        assertEquals("Not Found", failure())
        serverDown()
        // The transport failure message includes the unreachable host.
        assertTrue(failure().contains("127.0.0.1"))
        assertFalse(UserRepo(app).isUserLoggedIn())
    }

    @Test
    fun logoutFromTheDrawerClearsTheUserAndOpensLogin() {
        login()
        val screen = agendaScreen()
        logoutFromDrawer(screen)
        // Logout opens LoginActivity and clears the stored user.
        assertTrue(Host.next(screen) is LoginActivity)
        assertFalse(UserRepo(app).isUserLoggedIn())
        // Logout also unsubscribes from the topic.
        assertTrue(pushLog("unsubscribed $topic"))
    }

    @Test
    fun logoutThatFailsKeepsTheUserAndShowsASnackbar() {
        login()
        // Called after login but before the screen opens, so the logout request itself fails.
        serverDown()
        val screen = agendaScreen()
        logoutFromDrawer(screen)
        // Waits for a snackbar that contains the address, the form a transport error takes.
        waitFor { snackbar(screen)?.takeIf { it.contains("127.0.0.1") } }
        assertTrue(UserRepo(app).isUserLoggedIn())
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun loginElsewhereEndsThisSessionAtItsNextAgendaLoad() {
        login()
        var elsewhere: User? = null
        // Logs in again through UserRemote alone, as another device would, so the server issues a
        // newer token.
        UserRemote(app).login("12345", "rahasia", object : UserDataSource.LoginCallback {
            override fun onLoginSuccess(user: User) {
                elsewhere = user
            }

            override fun onFailed(errorMsg: String) = throw AssertionError(errorMsg)
        })
        waitFor { elsewhere }
        val screen = Host.start(Intent(app, AgendaActivity::class.java))
        // The next agenda load meets the rejected token and sends the user to LoginActivity.
        assertTrue(Host.next(screen) is LoginActivity)
        // The server's message appears as a toast.
        assertEquals("Invalid Token, another user has login with your account", ShadowToast.getTextOfLatestToast())
        assertFalse(UserRepo(app).isUserLoggedIn())
    }
}
