/*
 * Pairs the check-in view, which shows a recorded Presence, with a presenter that checks in by
 * agenda id and LatLng.
 */
package id.or.welnerel.agendaapp.ui.agenda.checkin

import com.google.android.gms.maps.model.LatLng
import com.ralsaren.sipp.app.ui.BasePresenter
import com.ralsaren.sipp.app.ui.BaseView

import id.or.welnerel.agendaapp.data.agenda.presence.Presence

interface AgendaCheckInContract {
    interface View : BaseView<Presenter> {
        fun showCheckedInSuccess(presence: Presence)
    }

    interface Presenter : BasePresenter {
        fun checkin(agendaId: Int, location: LatLng)
    }
}
