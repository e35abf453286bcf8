/*
 * Drives the agenda detail screen under Robolectric. It reaches the screen either by tapping a
 * list row after a real login against the test server or by starting it directly with a parcelled
 * Agenda. Expected day and date texts come from DateTimeUtil rather than fixed strings. The
 * countdown case builds an agenda starting a minute from now and advances the main looper's clock
 * past that time.
 */
package id.or.welnerel.agendaapp

import android.content.Intent
import android.os.Looper
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import id.or.welnerel.agendaapp.data.agenda.Agenda
import id.or.welnerel.agendaapp.host.Host
import id.or.welnerel.agendaapp.ui.agenda.checkin.AgendaCheckInActivity
import id.or.welnerel.agendaapp.ui.agenda.detail.AgendaDetailActivity
import id.or.welnerel.agendaapp.util.DateTimeUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.parceler.Parcels
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** An agenda's detail screen, opened from its row. */
class AgendaDetailTest : AppTest() {

    /**
     * Reads the visibility of one view of the detail screen by its id.
     */
    private fun visibility(detail: AgendaDetailActivity, id: Int) = detail.findViewById<View>(id).visibility

    @Test
    fun ongoingAgendaShowsItsDetailsMateriParticipantsAndTheCheckInButton() {
        login()
        // Row 1 of the list holds the ongoing agenda, as the status assertion below confirms.
        val detail = openDetail(1)
        val agenda = detail.agenda
        val root = detail.window.decorView
        assertEquals("Rapat Pimpinan Bulanan", text(root, R.id.agenda_detail_title))
        assertEquals("ongoing", text(root, R.id.agenda_detail_status))
        assertEquals("Jl. Asia Afrika No. 5, Bandung", text(root, R.id.agenda_detail_address))
        // Expected texts are produced by DateTimeUtil itself, so they match whatever the locale
        // formatting gives.
        assertEquals(DateTimeUtil.convertStringDayDateTimeToDay(agenda.tanggal), text(root, R.id.agenda_detail_date_day))
        assertEquals(DateTimeUtil.convertStringDayDateTimeToDate(agenda.tanggal), text(root, R.id.agenda_detail_date))
        assertEquals(agenda.jamMulai + "-" + agenda.jamSelesai, text(root, R.id.agenda_detail_time))
        // row() waits until the first materi row is laid out.
        assertEquals("Agenda Rapat", text(row(detail, R.id.agenda_detail_materi_list, 0), R.id.materi_list_title))
        // Participants load separately from the server, so the test waits until all four arrive
        // before it checks the check-in controls.
        waitFor { detail.findViewById<RecyclerView>(R.id.agenda_detail_participant_list).adapter!!.itemCount == 4 }
        // A user who has not checked in sees the button and no status box.
        assertEquals(View.VISIBLE, visibility(detail, R.id.agenda_detail_checkin))
        assertEquals(View.GONE, visibility(detail, R.id.agenda_detail_checkin_status_box))
    }

    @Test
    fun aCheckedInUserSeesTheCheckInStatusInsteadOfTheButton() {
        // This user is expected to be already checked in on the server for this agenda.
        login("11223", "guru2024")
        val detail = openDetail(1)
        // The status box appears only after the check-in query answers, so the test waits for it.
        waitFor { visibility(detail, R.id.agenda_detail_checkin_status_box) == View.VISIBLE }
        assertEquals(View.GONE, visibility(detail, R.id.agenda_detail_checkin))
        val agenda = detail.agenda
        // The status text contains tanggal and jamMulai with ":00" appended; for example, jamMulai
        // 08:00 becomes 08:00:00.
        assertTrue(text(detail.window.decorView, R.id.agenda_detail_checkin_status).contains("${agenda.tanggal} ${agenda.jamMulai}:00"))
    }

    @Test
    fun nextEventGreysTheButtonAndItsCountdownOpensCheckIn() {
        login()
        // One minute ahead, so the agenda starts during the test and the countdown can end.
        val start = LocalDateTime.now().plusMinutes(1)
        val agenda = Agenda().apply {
            // Empty materi leaves the materi list with nothing to show.
            id = 3; nama = "Pelatihan Kurikulum Merdeka"; status = "next event"; materi = emptyList()
            tanggal = start.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            // jamMulai is in HH:mm with no seconds; jamSelesai is late in the day, so the agenda
            // is still running after the countdown.
            jamMulai = start.format(DateTimeFormatter.ofPattern("HH:mm")); jamSelesai = "23:59"
        }
        // Starts the screen directly with the parcelled agenda under the extra key "agenda",
        // skipping the list.
        val detail = Host.start(Intent(app, AgendaDetailActivity::class.java).putExtra("agenda", Parcels.wrap(agenda)))
            as AgendaDetailActivity
        val button = detail.findViewById<View>(R.id.agenda_detail_checkin)
        assertEquals(View.VISIBLE, visibility(detail, R.id.agenda_detail_countdown_box))
        // Before the start, the button carries colorDef.
        assertEquals(ContextCompat.getColor(app, R.color.colorDef), backgroundColor(button))
        button.performClick()
        // A click before the start only shows the snackbar.
        assertEquals("Agenda Belum Dimulai", waitFor { snackbar(detail) })

        // Moves the paused main looper's clock two minutes ahead, so callbacks due in that time
        // run without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        assertEquals(View.GONE, visibility(detail, R.id.agenda_detail_countdown_box))
        // After the start, the countdown box is gone and the button turns colorSucceess.
        assertEquals(ContextCompat.getColor(app, R.color.colorSucceess), backgroundColor(button))
        button.performClick()
        // The click now starts AgendaCheckInActivity for a result.
        assertEquals(AgendaCheckInActivity::class.java.name, shadowOf(detail).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun participantLoadFailureShowsASnackbarAndStopsTheSpinner() {
        login()
        // Status done and empty materi, so only the participant load talks to the server.
        val agenda = Agenda().apply { id = 2; nama = "Rapat"; status = "done"; tanggal = "2026-12-15"; materi = emptyList() }
        // Called after login, so only the detail screen's participant request goes to the
        // unreachable address.
        serverDown()
        val detail = Host.start(Intent(app, AgendaDetailActivity::class.java).putExtra("agenda", Parcels.wrap(agenda)))
        assertEquals(app.getString(R.string.error_no_internet), waitFor { snackbar(detail) })
        // The participant spinner must be hidden after the failure.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.agenda_detail_participant_loading).visibility)
        // No other screen opens when the load fails.
        assertNull(shadowOf(detail).nextStartedActivity)
    }
}
