/*
 * Exercises the check-in screen with location permission granted and a fixed last known GPS
 * location, so the map centres on known coordinates before Yes is tapped. One path starts from the
 * detail screen and checks the toast, the result handed back, the presence the server stored and
 * the detail screen hiding its button. The other tests start the check-in screen directly to cover
 * a server refusal, a missing location and cancel.
 */
package id.or.welnerel.agendaapp

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import id.or.welnerel.agendaapp.data.agenda.Agenda
import id.or.welnerel.agendaapp.host.Host
import id.or.welnerel.agendaapp.ui.agenda.checkin.AgendaCheckInActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.parceler.Parcels
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.net.URL

/** Check-in with the device's last location, from the detail screen. */
class CheckInTest : AppTest() {

    @Before
    fun deviceKnowsWhereItIs() {
        // Runs before every test, so each test starts with the permission and this GPS fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = -6.9212; longitude = 107.6071 })
    }

    private fun tapYes(screen: AgendaCheckInActivity) {
        // Yes is tapped only after the map logs the fixed coordinates, which shows the location
        // reached the screen.
        waitFor { ShadowLog.getLogsForTag("GoogleMap").any { it.msg.contains("at -6.9212,107.6071") } }
        screen.findViewById<View>(R.id.agenda_checkin_yes).performClick()
    }

    @Test
    fun yesRecordsThePresenceAtTheDevicesLocationAndTheDetailHidesItsButton() {
        // Logs in as a user other than the default one.
        val user = login("67890", "sandi123")
        val detail = openDetail(1)
        val button = detail.findViewById<View>(R.id.agenda_detail_checkin)
        button.performClick()
        // Peeked, not consumed, so Host.next can still take the started activity; the request is
        // kept to deliver the result back later.
        val request = shadowOf(detail).peekNextStartedActivityForResult().intent
        val screen = Host.next(detail) as AgendaCheckInActivity
        assertEquals("Rapat Pimpinan Bulanan", text(screen.window.decorView, R.id.agenda_checkin_title))
        assertEquals("ongoing", text(screen.window.decorView, R.id.agenda_checkin_status))
        tapYes(screen)

        // Yes finishes the screen once the server has recorded the presence.
        waitFor { screen.isFinishing }
        // The toast text after its fixed prefix is the recorded time.
        val time = ShadowToast.getTextOfLatestToast().removePrefix("Anda Telah Tercatat Hadir Pada ")
        // Result code 1000 with extra checked_in = 1 is what the detail screen receives.
        assertEquals(1000, shadowOf(screen).resultCode)
        assertEquals(1, shadowOf(screen).resultIntent.getIntExtra("checked_in", 0))
        // Queries the server directly, with the user's token and nik headers; row 1 is agenda id
        // 2, the second of ids 1 to 4.
        val checkedIn = URL(server + "isCheckedIn/2").openConnection()
            .apply { setRequestProperty("token", user.token); setRequestProperty("nik", user.nik) }
        // The stored presenceStatus must equal the time the toast showed.
        assertTrue(checkedIn.getInputStream().reader().readText().contains(""""presenceStatus": "$time""""))
        // Hands the check-in result to the detail screen, as the system would when the screen
        // returns.
        shadowOf(detail).receiveResult(request, 1000, shadowOf(screen).resultIntent)
        // The detail screen then hides its check-in button.
        assertEquals(View.GONE, button.visibility)
    }

    @Test
    fun aRefusalShowsTheServersMessageAndBringsTheButtonsBack() {
        login()
        // A next-event agenda, so the server refuses the presence.
        val agenda = Agenda().apply { id = 3; nama = "Pelatihan Kurikulum Merdeka"; status = "next event"; tanggal = "2026-12-16" }
        val screen = Host.start(Intent(app, AgendaCheckInActivity::class.java).putExtra("agenda", Parcels.wrap(agenda)))
            as AgendaCheckInActivity
        tapYes(screen)
        // The snackbar shows the server's refusal text as returned.
        assertEquals("Agenda belum dimulai", waitFor { snackbar(screen) })
        // The action area comes back and the loading box hides, so the user can try again.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.agenda_checkin_action).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.agenda_checkin_loading_box).visibility)
    }

    @Test
    fun withoutALastLocationTheMapOpensAndYesWaits() {
        // Clears the GPS fix set before each test, so no location is known.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, null)
        val agenda = Agenda().apply { id = 2; status = "ongoing"; tanggal = "2026-12-15" }
        val screen = Host.start(Intent(app, AgendaCheckInActivity::class.java).putExtra("agenda", Parcels.wrap(agenda)))
        // Lets the screen's startup work run first.
        idle()
        screen.findViewById<View>(R.id.agenda_checkin_yes).performClick()
        // Without a location, Yes leaves the action area shown.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.agenda_checkin_action).visibility)
    }

    @Test
    fun cancelClosesTheScreen() {
        // No login happens here; the test only needs the screen to open and close.
        val agenda = Agenda().apply { id = 2; status = "ongoing"; tanggal = "2026-12-15" }
        val screen = Host.start(Intent(app, AgendaCheckInActivity::class.java).putExtra("agenda", Parcels.wrap(agenda)))
        screen.findViewById<View>(R.id.agenda_checkin_cancel).performClick()
        // Cancel finishes the screen at once, with no wait.
        assertTrue(screen.isFinishing)
    }
}
