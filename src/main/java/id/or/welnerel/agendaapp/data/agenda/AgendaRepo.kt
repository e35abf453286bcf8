/*
 * Decides where agenda lists come from: the remote source when the device has a network, and the
 * local cache otherwise. When online, every fetched agenda whose id is not yet cached is saved
 * before the caller's onLoaded runs. Check-in, check-in status and participant requests always go
 * straight to the remote source and have no offline fallback.
 */
package id.or.welnerel.agendaapp.data.agenda

import android.content.Context
import id.or.welnerel.agendaapp.data.agenda.AgendaDataSource.*
import id.or.welnerel.agendaapp.util.NetworkUtil

class AgendaRepo(internal var context: Context) : AgendaDataSource {

    internal var agendaRemote: AgendaRemote = AgendaRemote(context)
    internal var agendaLocal: AgendaLocal = AgendaLocal()

    override fun load(callback: LoadCallback) {

        // Online: fetch remotely and cache new agendas; offline: serve the local cache
        if (NetworkUtil.isNetworkAvailable(context)) {

            agendaRemote.load(object : LoadCallback {
                override fun onLoaded(agendas: List<Agenda>) {

                    // The cache is written before the caller is notified, so it already holds
                    // these agendas when onLoaded runs. On a remote or token failure nothing is
                    // cached.
                    saveOnLocal(agendas)

                    callback.onLoaded(agendas)

                }

                override fun onFailed(errorMsg: String) {
                    callback.onFailed(errorMsg)
                }

                override fun onTokenFailed(errorMsg: String) {
                    callback.onTokenFailed(errorMsg)
                }

            })

        } else {

            agendaLocal.load(callback)

        }

    }

    private fun saveOnLocal(agendas: List<Agenda>) {
        for (agenda in agendas) {
            val id = agenda.id
            // Agendas whose id is already stored are skipped. An agenda that changed on the server
            // therefore keeps its earlier cached copy.
            if (!agendaLocal.isExist(id)) {
                agendaLocal.save(agenda)
            }
        }
    }

    /**
     * Goes straight to the remote source, so without a network the caller gets the remote
     * no-internet failure.
     */
    override fun checkin(
        agendaId: Int,
        lat: Double,
        lng: Double,
        callback: CheckinCallback
    ) {
        agendaRemote.checkin(agendaId, lat, lng, callback)
    }

    override fun isCheckedIn(agendaId: Int, callback: IsCheckedinCallback) {
        agendaRemote.isCheckedIn(agendaId, callback)
    }

    override fun loadParticipant(agendaId: Int, callbackLoad: LoadPartcipantCallback) {
        agendaRemote.loadParticipant(agendaId, callbackLoad)
    }

}
