/*
 * Declares the Retrofit endpoint that fetches notifications, authenticated by token and nik
 * headers.
 */
package id.or.welnerel.agendaapp.data.notification

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

interface NotificationApi {
    @GET("getNotifikasi")
    fun getNotifications(
            @Header("token") token: String,
            @Header("nik") nik: String
    ): Call<NotificationResponse>
}
