/*
 * Loads notifications from the server using the credentials of the locally stored user. At
 * construction it reads the saved user and builds a Retrofit API client. Each load call sends that
 * user's token and nik as headers and reports the result back through the callback.
 */
package id.or.welnerel.agendaapp.data.notification

import android.content.Context
import id.or.welnerel.agendaapp.data.user.User
import id.or.welnerel.agendaapp.data.user.UserLocal
import id.or.welnerel.agendaapp.helper.ApiHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotificationRemote(internal var context: Context) : NotificationDataSource {
    internal var userLocal: UserLocal = UserLocal(context)
    /**
     * The user is read once, when the object is built. Every later load sends the token and nik
     * that were stored at that moment.
     */
    internal var user: User = userLocal.getLoggedInUser()
    internal var notificationApi: NotificationApi = ApiHelper.client().create(NotificationApi::class.java)

    override fun load(callback: NotificationDataSource.LoadCallback) {
        val token = user.token
        val nik = user.nik

        // enqueue runs the request asynchronously, so load returns before either callback method
        // is called.
        notificationApi.getNotifications(token, nik).enqueue(object : Callback<NotificationResponse>{
            override fun onResponse(call: Call<NotificationResponse>, response: Response<NotificationResponse>) {
                if (response.isSuccessful){
                    val mResponse = response.body()!!

                    callback.onLoaded(mResponse.notifications)
                } else {
                    // A non-2xx HTTP status is reported with the HTTP status message rather than
                    // anything from the body.
                    callback.onFailed(response.message())
                }
            }

            override fun onFailure(call: Call<NotificationResponse>, t: Throwable) {
                // Transport-level failures, such as no connection or a timeout, arrive here
                // instead of onResponse.
                callback.onFailed(t.localizedMessage)
            }

        })
    }
}
