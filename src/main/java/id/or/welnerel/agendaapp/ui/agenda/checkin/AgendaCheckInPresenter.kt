/*
 * Checks the user into an agenda: the map location is split into latitude and longitude, which go
 * to the agenda repository with the agenda id. The repository's callback result goes to the view,
 * either as the saved presence or as an error message. start and stop are empty, so checkin needs
 * no setup call first.
 */
package id.or.welnerel.agendaapp.ui.agenda.checkin

import com.google.android.gms.maps.model.LatLng

import id.or.welnerel.agendaapp.data.agenda.AgendaDataSource
import id.or.welnerel.agendaapp.data.agenda.AgendaRepo
import id.or.welnerel.agendaapp.data.agenda.presence.Presence
import id.or.welnerel.agendaapp.data.user.UserRepo

class AgendaCheckInPresenter(
    internal var agendaView: AgendaCheckInContract.View,
    internal var agendaRepo: AgendaRepo,
    internal var userRepo: UserRepo
) : AgendaCheckInContract.Presenter{

    override fun start() {
    }

    override fun stop() {
    }

    override fun checkin(agendaId: Int, location: LatLng) {
        val lat = location.latitude
        val lng = location.longitude

        // The view hears the outcome only through this callback, so it is updated whenever the
        // repository answers.
        agendaRepo.checkin(agendaId, lat, lng, object: AgendaDataSource.CheckinCallback {
            override fun onCheckedIn(presence: Presence) {
                agendaView.showCheckedInSuccess(presence)
            }

            override fun onFailed(errorMsg: String) {
                agendaView.showError(errorMsg)
            }
        })
    }
}
