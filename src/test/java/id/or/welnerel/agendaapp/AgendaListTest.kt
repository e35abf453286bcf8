/*
 * Covers the agenda list screen online and offline, and the repository beneath it. The local cache
 * is read back through AgendaLocal into a callback recorder. Offline is simulated by clearing
 * Robolectric's active network info, and server failures by pointing api.base_url at an
 * unreachable or unknown path. The cache tests show the repository adds new agendas but leaves an
 * already cached one as stored.
 */
package id.or.welnerel.agendaapp

import android.net.ConnectivityManager
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import android.widget.ImageView
import id.or.welnerel.agendaapp.data.agenda.Agenda
import id.or.welnerel.agendaapp.data.agenda.AgendaDataSource
import id.or.welnerel.agendaapp.data.agenda.AgendaLocal
import id.or.welnerel.agendaapp.data.agenda.AgendaRepo
import id.or.welnerel.agendaapp.util.DateTimeUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The agenda list online, its SQLite cache offline, and the repository's rules. */
class AgendaListTest : AppTest() {

    /**
     * Reads the cache synchronously: the callback must have run by the time load returns, or
     * agendas!! throws.
     */
    private fun cached(): List<Agenda> = Loaded().also { AgendaLocal().load(it) }.agendas!!

    /**
     * Null active network info is what NetworkUtil treats as offline.
     */
    private fun goOffline() = shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

    /**
     * Records the last result of a repository or cache load, so tests can wait for a field to
     * become non-null.
     */
    class Loaded : AgendaDataSource.LoadCallback {
        var agendas: List<Agenda>? = null
        var error: String? = null

        override fun onLoaded(agendas: List<Agenda>) {
            this.agendas = agendas
        }

        override fun onFailed(errorMsg: String) {
            error = errorMsg
        }

        // A token failure is never expected here, so it fails the test at once.
        override fun onTokenFailed(errorMsg: String) = throw AssertionError(errorMsg)
    }

    @Test
    fun onlineRowsShowTheServersAgendasWhichAreCached() {
        login()
        val screen = agendaScreen()
        // The activity's own agenda list, used to build the expected texts.
        val ongoing = screen.agendas[1]
        val row = row(screen, R.id.agenda_list, 1)
        assertEquals("Rapat Pimpinan Bulanan", text(row, R.id.agenda_list_title))
        // Same concatenation as Agenda.setDateTimeAgenda: day, comma, date, space, start-end.
        assertEquals(DateTimeUtil.convertStringDayDateTimeToDay(ongoing.tanggal) + ", " +
            DateTimeUtil.convertStringDayDateTimeToDate(ongoing.tanggal) + " " + ongoing.jamMulai + "-" + ongoing.jamSelesai,
            text(row, R.id.agenda_list_datetime))
        assertEquals("Jl. Asia Afrika No. 5, Bandung", text(row, R.id.agenda_list_address))
        assertEquals("ongoing", text(row, R.id.agenda_list_status))
        // The poster of row 0 loads asynchronously, so the test waits until its ImageView has a
        // drawable.
        waitFor { row(screen, R.id.agenda_list, 0).findViewById<ImageView>(R.id.agenda_list_image).drawable }
        // An online load caches every fetched agenda, ids 1 to 4 in server order.
        assertEquals(listOf(1, 2, 3, 4), cached().map { it.id })
    }

    @Test
    fun offlineRowsComeFromTheCacheAndATapShowsNoInternet() {
        login()
        // One agenda is saved straight to the cache before going offline.
        AgendaLocal().save(Agenda().apply { id = 9; nama = "Tersimpan"; tanggal = "2026-12-15"; status = "done" })
        goOffline()
        val screen = agendaScreen()
        // Offline, only the cached agenda is listed, not the server's four.
        assertEquals(1, screen.agendas.size)
        row(screen, R.id.agenda_list, 0).performClick()
        // A tap while offline shows the no-internet snackbar instead of opening the detail screen.
        assertEquals(app.getString(R.string.error_no_internet), waitFor { snackbar(screen) })
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun swipeRefreshReloads() {
        login()
        val screen = agendaScreen()
        val list = screen.findViewById<View>(R.id.agenda_list)
        // Refreshing is switched on by hand because onRefresh is called directly, not through a
        // swipe.
        screen.findViewById<SwipeRefreshLayout>(R.id.agenda_swiperefresh).isRefreshing = true
        screen.onRefresh()
        // The list hides while it reloads and comes back when the reload is done.
        assertEquals(View.GONE, list.visibility)
        waitFor { list.visibility == View.VISIBLE }
        assertEquals(4, screen.agendas.size)
        // The spinner stops after the reload.
        assertFalse(screen.findViewById<SwipeRefreshLayout>(R.id.agenda_swiperefresh).isRefreshing)
    }

    @Test
    fun aFailedLoadOrRefreshEndsTheLoadingAndTheSpinner() {
        login()
        serverDown()
        val screen = agendaScreen()
        val loading = screen.findViewById<View>(R.id.agenda_layout_loading)
        val spinner = screen.findViewById<SwipeRefreshLayout>(R.id.agenda_swiperefresh)
        // With the server down, the first load has already failed and hidden the loading view.
        assertEquals(View.GONE, loading.visibility)
        spinner.isRefreshing = true
        screen.onRefresh()
        // The refresh fails too; the loading view and the spinner must both end.
        waitFor { loading.visibility == View.GONE }
        assertFalse(spinner.isRefreshing)
    }

    @Test
    fun anAgendaAlreadyCachedKeepsItsStoredCopy() {
        login()
        // Cached before the repository loads, under id 2 with a different name.
        AgendaLocal().save(Agenda().apply { id = 2; nama = "Salinan lama" })
        val loaded = Loaded().also { AgendaRepo(app).load(it) }
        // The caller receives the server's version of agenda 2.
        assertEquals("Rapat Pimpinan Bulanan", waitFor { loaded.agendas }[1].nama)
        // The cache keeps the old copy for id 2 and adds only the three others, four rows in all.
        assertEquals("Salinan lama", cached().single { it.id == 2 }.nama)
        assertEquals(4, cached().size)
    }

    @Test
    fun httpErrorReportsTheStatusAndCachesNothing() {
        login()
        // A path the test server does not serve, so requests get HTTP 404.
        System.setProperty("api.base_url", server.replace("/api/", "/missing/"))
        val loaded = Loaded().also { AgendaRepo(app).load(it) }
        // The failure message is the HTTP reason phrase.
        assertEquals("Not Found", waitFor { loaded.error })
        // Nothing reaches the cache when the load fails.
        assertEquals(0, cached().size)
    }
}
