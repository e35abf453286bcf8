/*
 * Talks to the server for login and logout. Login sends the nik, the password passed through
 * AppUtil.convertPassMd5, and the device's Firebase instance token. Logout reads the stored user
 * from UserLocal to authenticate the request. Both calls are asynchronous, and their outcomes are
 * mapped onto the UserDataSource callbacks. Nothing is written locally here; saving and clearing
 * the session is left to the caller.
 */
package id.or.welnerel.agendaapp.data.user

import android.content.Context
import com.google.firebase.iid.FirebaseInstanceId
import id.or.welnerel.agendaapp.data.user.api.LoginResponse
import id.or.welnerel.agendaapp.data.user.api.LogoutResponse
import id.or.welnerel.agendaapp.data.user.api.UserApi
import id.or.welnerel.agendaapp.helper.ApiHelper
import id.or.welnerel.agendaapp.util.AppUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class UserRemote(internal var context: Context) : UserDataSource {
    internal var userApi: UserApi = ApiHelper.client().create(UserApi::class.java)
    internal var userLocal: UserLocal = UserLocal(context)

    override fun login(nik: String, password: String, callback: UserDataSource.LoginCallback) {
        // Only this converted value is sent, never the raw password.
        val credential = AppUtil.convertPassMd5(password)
        // The Firebase instance token is sent with the login request, so the server receives this
        // device's token each time the user logs in.
        val fcmToken = FirebaseInstanceId.getInstance().token
        Timber.d("FirebaseToken %s", fcmToken)

        val login = userApi.login(nik, credential, fcmToken)

        login.enqueue(object : Callback<LoginResponse> {
            override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                if (response.isSuccessful) {
                    val mResponse = response.body()!!

                    // A 2xx response can still be a rejected login. The body's success flag
                    // decides, and its info text becomes the error message.
                    if (mResponse.success) {
                        callback.onLoginSuccess(mResponse.user)
                    } else {
                        callback.onFailed(mResponse.info)
                    }
                } else {
                    callback.onFailed(response.message())
                }
            }

            // Transport failures report the throwable's localized message.
            override fun onFailure(call: Call<LoginResponse>?, t: Throwable) {
                callback.onFailed(t.localizedMessage)
            }

        })
    }

    override fun logout(callback: UserDataSource.LogoutCallback) {
        // Token and nik come from local storage, so this only works after a login has been saved
        // by UserRepo.
        val user = userLocal.getLoggedInUser()
        val token = user.token
        val nik = user.nik

        // The nik fills two parameters of UserApi.logout.
        val logout = userApi.logout(token, nik, nik)

        logout.enqueue(object : Callback<LogoutResponse> {
            override fun onResponse(call: Call<LogoutResponse>, response: Response<LogoutResponse>) {
                if (response.isSuccessful) {
                    val mResponse = response.body()!!

                    if (mResponse.success) {
                        callback.onLogoutSuccess()
                    } else {
                        // A rejected logout reports the fixed text FAILED. Nothing from the body
                        // is passed on.
                        callback.onFailed("FAILED")
                    }
                } else {
                    callback.onFailed(response.message())
                }
            }

            override fun onFailure(call: Call<LogoutResponse>?, t: Throwable) {
                callback.onFailed(t.localizedMessage)
            }

        })
    }
}
