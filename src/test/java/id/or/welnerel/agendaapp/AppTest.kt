/*
 * Base class for the Robolectric tests. Before each test it fetches the test server's URL from
 * Host; after each test it points api.base_url back there, so a test that changes the URL does not
 * affect the next one. Helpers log in through UserRepo, start screens through Host, and wait on
 * conditions through Host.waitFor, because network replies arrive asynchronously. Text, row,
 * colour and snackbar readers look views up by id.
 */
package id.or.welnerel.agendaapp

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.support.v7.widget.RecyclerView
import android.view.View
import android.os.Looper
import android.widget.TextView
import id.or.welnerel.agendaapp.data.user.User
import id.or.welnerel.agendaapp.data.user.UserDataSource
import id.or.welnerel.agendaapp.data.user.UserRepo
import id.or.welnerel.agendaapp.host.Host
import id.or.welnerel.agendaapp.ui.agenda.detail.AgendaDetailActivity
import id.or.welnerel.agendaapp.ui.agenda.list.AgendaActivity
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app on Robolectric against the API stand-in server, which the first test starts. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    /**
     * Base URL of the test server; the tests' replace("/api/", ...) calls assume it contains
     * /api/.
     */
    lateinit var server: String
    /**
     * The Robolectric application of the current test.
     */
    val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        // Read before every test; no helper may use server before this runs.
        server = Host.server()
    }

    @After
    fun pointAtServer() {
        // Restored after each test, so serverDown or a changed path in one test does not carry
        // into the next.
        System.setProperty("api.base_url", server)
    }

    /** Makes the server unreachable for the app's next requests. */
    fun serverDown() {
        System.setProperty("api.base_url", "http://127.0.0.1:1/api/")
    }

    /** Logs in through the app's own repository, as the login screen does. */
    fun login(nik: String = "12345", password: String = "rahasia"): User {
        // Set from the callback and polled by waitFor, so login returns only once the server has
        // answered.
        var result: User? = null
        UserRepo(app).login(nik, password, object : UserDataSource.LoginCallback {
            override fun onLoginSuccess(user: User) {
                result = user
            }

            // Any login failure fails the calling test.
            override fun onFailed(errorMsg: String) = throw AssertionError(errorMsg)
        })
        return waitFor { result }
    }

    /**
     * Runs everything that is due now on the paused main looper.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Wraps Host.waitFor and asserts its result non-null with !!, so callers get T rather than T?.
     */
    fun <T : Any> waitFor(condition: () -> T?): T = Host.waitFor<T?> { condition() }!!

    /** The agenda screen once its list loaded or its load failed. */
    fun agendaScreen(): AgendaActivity {
        val screen = Host.start(Intent(app, AgendaActivity::class.java)) as AgendaActivity
        // A list that stays empty with no snackbar keeps this waiting.
        waitFor { screen.findViewById<RecyclerView>(R.id.agenda_list).adapter!!.itemCount > 0 || snackbar(screen) != null }
        return screen
    }

    /** The detail screen of the agenda at that position of the list, opened by a tap on its row. */
    fun openDetail(position: Int): AgendaDetailActivity {
        val screen = agendaScreen()
        row(screen, R.id.agenda_list, position).performClick()
        // The cast fails if the tap started any other kind of activity.
        return Host.next(screen) as AgendaDetailActivity
    }

    /** The laid-out row of a list. */
    fun row(activity: Activity, list: Int, position: Int): View =
        waitFor { activity.findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(position)?.itemView }

    /** The colour of a view's rounded status background. */
    fun backgroundColor(view: View) = (view.background as GradientDrawable).color!!.defaultColor

    /**
     * A missing id fails with a NullPointerException.
     */
    fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * Null while no snackbar is on screen, which lets waitFor poll for one.
     */
    fun snackbar(activity: Activity): String? =
        activity.window.decorView.findViewById<TextView>(android.support.design.R.id.snackbar_text)?.text?.toString()
}
