/*
 * Runs agenda requests over the network through AgendaApi and turns each Retrofit result into
 * calls on the data-source callbacks. The logged-in user is read once, when the instance is built,
 * and every request uses that user's token and nik. Each method enqueues an asynchronous call. A
 * success flag of true goes to the success method and false to a domain outcome, a non-2xx status
 * goes to onFailed, and a transport failure goes to onFailed with the localized no-internet
 * string.
 */
package id.or.welnerel.agendaapp.data.agenda

import android.content.Context
import id.or.welnerel.agendaapp.R
import id.or.welnerel.agendaapp.data.agenda.AgendaDataSource.*
import id.or.welnerel.agendaapp.data.agenda.participant.ParticipantResponse
import id.or.welnerel.agendaapp.data.agenda.presence.PresenceResponse
import id.or.welnerel.agendaapp.data.user.User
import id.or.welnerel.agendaapp.data.user.UserLocal
import id.or.welnerel.agendaapp.helper.ApiHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AgendaRemote(internal var context: Context) : AgendaDataSource {

    internal var userLocal: UserLocal = UserLocal(context)
    /**
     * Read only at construction, so a later login or token change is not picked up by this
     * instance.
     */
    internal var user: User = userLocal.getLoggedInUser()
    internal var agendaApi: AgendaApi = ApiHelper.client().create(AgendaApi::class.java)

    override fun load(callback: LoadCallback) {

        val token = user.token
        val nik = user.nik

        agendaApi.getAgendas(token, nik).enqueue(object : Callback<AgendaResponse?> {

            override fun onResponse(
                call: Call<AgendaResponse?>,
                response: Response<AgendaResponse?>
            ) {
                if (response.isSuccessful) {

                    // A body is required on every 2xx response, because `!!` throws if it is null.
                    val mResponse = response.body()!!

                    val success = mResponse.success

                    if (success) {

                        val agendas = mResponse.agendas

                        callback.onLoaded(agendas)

                    } else {

                        // On this endpoint a false success flag is taken to mean the token was
                        // rejected. The caller gets this fixed text, not any message the server
                        // sent.
                        callback.onTokenFailed("Invalid Token, another user has login with your account")

                    }

                } else {

                    // The HTTP reason phrase, for example "Unauthorized" for a 401.
                    val errorMsg = response.message()

                    callback.onFailed(errorMsg)

                }
            }

            override fun onFailure(call: Call<AgendaResponse?>, t: Throwable) {
                // Every transport error, such as a timeout or unreachable host, is reported as no
                // internet, and the Throwable is dropped.
                val errorMsg = context.getString(R.string.error_no_internet)
                callback.onFailed(errorMsg)
            }

        })

    }

    override fun checkin(
        agendaId: Int,
        lat: Double,
        lng: Double,
        callback: AgendaDataSource.CheckinCallback
    ) {

        val token = user.token
        val nik = user.nik

        // The same user nik fills both the nik header and the nik form field.
        agendaApi.postCheckinAgenda(token, nik, user.nik, agendaId, lat, lng)
            .enqueue(object : Callback<PresenceResponse?> {

                override fun onResponse(
                    call: Call<PresenceResponse?>,
                    response: Response<PresenceResponse?>
                ) {
                    if (response.isSuccessful) {
                        val mResponse = response.body()!!

                        val success = mResponse.success

                        if (success) {
                            val presence = mResponse.presence
                            callback.onCheckedIn(presence)
                        } else {
                            // Check-ins the server refuses pass on the server's own message.
                            val errMsg = mResponse.message
                            callback.onFailed(errMsg)
                        }

                    } else {
                        val errMsg = response.message()
                        callback.onFailed(errMsg)
                    }
                }

                override fun onFailure(call: Call<PresenceResponse?>, t: Throwable) {
                    val errMsg = context.getString(R.string.error_no_internet)
                    callback.onFailed(errMsg)
                }

            })

    }

    override fun isCheckedIn(agendaId: Int, callback: IsCheckedinCallback) {

        val token = user.token
        val nik = user.nik

        agendaApi.isCheckedIn(token, nik, agendaId).enqueue(object : Callback<PresenceResponse?> {

            override fun onResponse(
                call: Call<PresenceResponse?>,
                response: Response<PresenceResponse?>
            ) {
                if (response.isSuccessful) {
                    val mResponse = response.body()!!

                    val success = mResponse.success

                    // Here a false flag means the user has not checked in yet, not that the
                    // request failed, so it goes to hasNotCheckedIn with the server's message.
                    if (success) {
                        val presence = mResponse.presence
                        callback.isCheckedIn(presence)
                    } else {
                        val msg = mResponse.message
                        callback.hasNotCheckedIn(msg)
                    }

                } else {
                    val errMsg = response.message()
                    callback.onFailed(errMsg)
                }
            }

            override fun onFailure(call: Call<PresenceResponse?>, t: Throwable) {
                val errMsg = context.getString(R.string.error_no_internet)
                callback.onFailed(errMsg)
            }

        })

    }

    override fun loadParticipant(agendaId: Int, callbackLoad: LoadPartcipantCallback) {

        val token = user.token
        val nik = user.nik

        agendaApi.getAgendaParticipants(token, nik, agendaId)
            .enqueue(object : Callback<ParticipantResponse?> {

                override fun onResponse(
                    call: Call<ParticipantResponse?>,
                    response: Response<ParticipantResponse?>
                ) {
                    if (response.isSuccessful) {

                        val mResponse = response.body()!!

                        val success = mResponse.success

                        if (success) {

                            val participants = mResponse.participants

                            callbackLoad.onLoaded(participants)

                        } else {
                            // A false success flag is reported with the fixed text "No
                            // Participant", whatever the server returned.
                            callbackLoad.onFailed("No Participant")
                        }

                    } else {
                        // Unlike the other methods, a non-2xx status here is also reported with
                        // the no-internet string instead of the HTTP reason phrase.
                        val errMsg = context.getString(R.string.error_no_internet)
                        callbackLoad.onFailed(errMsg)
                    }
                }

                override fun onFailure(call: Call<ParticipantResponse?>, t: Throwable) {
                    val errMsg = context.getString(R.string.error_no_internet)
                    callbackLoad.onFailed(errMsg)
                }

            })

    }

}
