/*
 * Contract for loading notifications asynchronously, reporting either a list or an error message.
 */
package id.or.welnerel.agendaapp.data.notification

interface NotificationDataSource {

    interface LoadCallback {
        fun onLoaded(notifications: List<Notification>)

        fun onFailed(errorMsg: String)
    }

    fun load(callback: LoadCallback)
}
