/*
 * Pairs a detail-screen view and presenter: the presenter is asked by agenda id for participants
 * and check-in status, and the view gets participants, a presence record, or a not-checked-in
 * signal.
 */
package id.or.welnerel.agendaapp.ui.agenda.detail

import com.ralsaren.sipp.app.ui.BasePresenter
import com.ralsaren.sipp.app.ui.BaseView

import id.or.welnerel.agendaapp.data.agenda.participant.Participant
import id.or.welnerel.agendaapp.data.agenda.presence.Presence

interface AgendaDetailContract {

    interface View: BaseView<Presenter> {
        fun showParticipants(participants: List<Participant>)
        fun showIsCheckedIn(presence: Presence)
        fun showHasNotCheckedIn()
    }

    interface Presenter: BasePresenter {
        fun loadAgendaParticipants(agendaId: Int)
        fun checkUserIsHasCheckedIn(agendaId: Int)
    }
}
