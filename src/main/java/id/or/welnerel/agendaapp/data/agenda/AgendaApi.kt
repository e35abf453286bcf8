/*
 * Declares the Retrofit endpoints for listing agendas, checking and posting a user's check-in, and
 * listing an agenda's participants. Every call sends the user's token and nik as headers and
 * returns a Call that the caller must enqueue or execute.
 */
package id.or.welnerel.agendaapp.data.agenda

import id.or.welnerel.agendaapp.data.agenda.participant.ParticipantResponse
import id.or.welnerel.agendaapp.data.agenda.presence.PresenceResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface AgendaApi {

    @GET("getAgenda")
    fun getAgendas(
        @Header("token") token: String,
        @Header("nik") nik: String
    ): Call<AgendaResponse>

    /**
     * The agenda id fills the {id_agenda} placeholder in the path, so an id of 7 requests
     * isCheckedIn/7.
     */
    @GET("isCheckedIn/{id_agenda}")
    fun isCheckedIn(
        @Header("token") token: String,
        @Header("nik") nik: String,
        @Path("id_agenda") idAgenda: Int
    ): Call<PresenceResponse>

    /**
     * The body is form-encoded, and nik is sent twice: once as a header and once as a form field.
     */
    @FormUrlEncoded
    @POST("presence")
    fun postCheckinAgenda(
        @Header("token") token: String,
        @Header("nik") nikHeader: String,
        @Field("nik") nik: String,
        @Field("id_agenda") idAgenda: Int,
        @Field("lat") latAgenda: Double,
        @Field("lng") lngAgenda: Double
    ): Call<PresenceResponse>

    @GET("getParticipantAll/{id_agenda}")
    fun getAgendaParticipants(
        @Header("token") token: String,
        @Header("nik") nik: String,
        @Path("id_agenda") idAgenda: Int
    ): Call<ParticipantResponse>

}
