/*
 * Retrofit form-encoded POST calls: login sends nik, password and a nullable Firebase token;
 * logout sends token and nik as headers and nik again as a field.
 */
package id.or.welnerel.agendaapp.data.user.api

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface UserApi {
    @POST("login")
    @FormUrlEncoded
    fun login(@Field("nik") nik: String,
              @Field("password") password: String,
              @Field("firebase_token") firebaseToken: String?): Call<LoginResponse>

    @FormUrlEncoded
    @POST("logout")
    fun logout(@Header("token") token: String,
               @Header("nik") nikHeader: String,
               @Field("nik") nik: String): Call<LogoutResponse>
}
