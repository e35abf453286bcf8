/*
 * Checks the participant list opened from an agenda's detail screen: it has five rows, each status
 * badge is coloured by that participant's presence, and the filter menu item shows a snackbar. A
 * second test drives ParticipantAdapter directly. statusColor reads the background colour of a
 * row's status view.
 */
package id.or.welnerel.agendaapp

import android.support.v4.content.ContextCompat
import android.view.View
import id.or.welnerel.agendaapp.data.agenda.participant.Participant
import id.or.welnerel.agendaapp.host.Host
import id.or.welnerel.agendaapp.ui.participant.ParticipantActivity
import id.or.welnerel.agendaapp.ui.participant.ParticipantAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** All participants of an agenda, coloured by their presence. */
class ParticipantTest : AppTest() {

    private fun statusColor(row: View) =
        backgroundColor(row.findViewById(R.id.participant_list_status))

    @Test
    fun showMoreListsEveryParticipantColouredByStatus() {
        login()
        val detail = openDetail(0)
        val showMore = detail.findViewById<View>(R.id.agenda_detail_participant_showmore)
        // The test waits for show-more to become visible before clicking it, because its
        // visibility changes only after the detail screen has started.
        waitFor { showMore.visibility == View.VISIBLE }
        showMore.performClick()
        val screen = Host.next(detail) as ParticipantActivity
        assertEquals(5, screen.participantList.size)
        // Rows are keyed by their NIK text, so the checks hold whatever order the participants
        // come in; a duplicate NIK would keep only the last row.
        val byNik = (0 until 5).map { row(screen, R.id.participant_list, it) }.associateBy { text(it, R.id.participant_list_nik) }
        assertEquals(ContextCompat.getColor(app, R.color.colorSucceess), statusColor(byNik.getValue("11223")))
        assertEquals(ContextCompat.getColor(app, R.color.colorError), statusColor(byNik.getValue("44556")))
        assertEquals(ContextCompat.getColor(app, R.color.colorDef), statusColor(byNik.getValue("12345")))
        assertEquals("belum hadir", text(byNik.getValue("12345"), R.id.participant_list_status))

        shadowOf(screen).clickMenuItem(R.id.menu_filter)
        assertEquals("FILTER!", waitFor { snackbar(screen) })
    }

    @Test
    fun withoutALimitEachRefreshShowsItsWholeList() {
        // A limit of 0 is passed, which the test name treats as no limit. After a one-item
        // refresh, a three-item refresh must leave exactly three items, neither four nor one.
        val adapter = ParticipantAdapter(app, ArrayList(), 0, R.layout.list_participant_detail)
        adapter.refresh(listOf(Participant()))
        adapter.refresh(listOf(Participant(), Participant(), Participant()))
        assertEquals(3, adapter.itemCount)
    }
}
