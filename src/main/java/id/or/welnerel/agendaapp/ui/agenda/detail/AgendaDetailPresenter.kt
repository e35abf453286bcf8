/*
 * Sends each detail-screen request, keyed by agenda id, to the agenda repository and turns its
 * callback results into view calls. The participant load and the check-in query share no presenter
 * state, so they can run in any order or be repeated. Each repository failure goes to the view's
 * showError with the repository's message. start and stop are empty, so no setup or teardown is
 * needed around these calls.
 */
package id.or.welnerel.agendaapp.ui.agenda.detail

import id.or.welnerel.agendaapp.data.agenda.AgendaDataSource
import id.or.welnerel.agendaapp.data.agenda.AgendaRepo
import id.or.welnerel.agendaapp.data.agenda.participant.Participant
import id.or.welnerel.agendaapp.data.agenda.presence.Presence
import id.or.welnerel.agendaapp.data.user.UserRepo

class AgendaDetailPresenter(
    internal var agendaView: AgendaDetailContract.View,
    internal var agendaRepo: AgendaRepo,
    internal var userRepo: UserRepo
) : AgendaDetailContract.Presenter{

    override fun start() {
    }

    override fun stop() {
    }

    override fun loadAgendaParticipants(agendaId: Int) {
        agendaRepo.loadParticipant(agendaId, object: AgendaDataSource.LoadPartcipantCallback {
            override fun onLoaded(participants: List<Participant>) {
                agendaView.showParticipants(participants)
            }

            override fun onFailed(errorMsg: String) {
                agendaView.showError(errorMsg)
            }
        })
    }

    override fun checkUserIsHasCheckedIn(agendaId: Int) {
        agendaRepo.isCheckedIn(agendaId,  object: AgendaDataSource.IsCheckedinCallback {
            override fun isCheckedIn(presence: Presence) {
                agendaView.showIsCheckedIn(presence)
            }

            // The repository's message is dropped here, and the view only learns that no check-in
            // exists.
            override fun hasNotCheckedIn(msg: String) {
                agendaView.showHasNotCheckedIn()
            }

            override fun onFailed(errorMsg: String) {
                agendaView.showError(errorMsg)
            }
        })
    }
}
