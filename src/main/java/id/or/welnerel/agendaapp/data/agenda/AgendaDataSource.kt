/*
 * Defines the agenda operations that both AgendaRemote and AgendaRepo implement. No method returns
 * a value; each reports its outcome later through its own callback interface.
 */
package id.or.welnerel.agendaapp.data.agenda

import id.or.welnerel.agendaapp.data.agenda.participant.Participant
import id.or.welnerel.agendaapp.data.agenda.presence.Presence

interface AgendaDataSource {

    fun load(callback: LoadCallback)

    fun loadParticipant(agendaId: Int, callbackLoad: LoadPartcipantCallback)

    fun checkin(agendaId: Int, lat: Double, lng: Double, callback: CheckinCallback)

    fun isCheckedIn(agendaId: Int, callback: IsCheckedinCallback)

    interface LoadCallback {

        fun onLoaded(agendas: List<Agenda>)
        fun onFailed(errorMsg: String)
        // Kept apart from onFailed so a caller can treat a rejected session differently from a
        // network or HTTP error.
        fun onTokenFailed(errorMsg: String)

    }

    interface LoadPartcipantCallback {

        fun onLoaded(participants: List<Participant>)
        fun onFailed(errorMsg: String)

    }

    interface CheckinCallback {

        fun onCheckedIn(presence: Presence)
        fun onFailed(errorMsg: String)

    }

    interface IsCheckedinCallback {

        fun isCheckedIn(presence: Presence)
        /**
         * Not-yet-checked-in is a normal outcome rather than an error, so it has its own method
         * beside onFailed.
         */
        fun hasNotCheckedIn(msg: String)
        fun onFailed(errorMsg: String)

    }

}
