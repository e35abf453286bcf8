/*
 * Connects the notification list view to the repository. load first switches the view into its
 * loading state, then asks the repository for notifications, and forwards either the list or the
 * error message back to the view. start and stop have empty bodies.
 */
package id.or.welnerel.agendaapp.ui.notification

import id.or.welnerel.agendaapp.data.notification.Notification
import id.or.welnerel.agendaapp.data.notification.NotificationDataSource
import id.or.welnerel.agendaapp.data.notification.NotificationRepo
import id.or.welnerel.agendaapp.data.user.UserRepo

class NotificationPresenter(
        internal var userRepo: UserRepo,
        internal var notificationView: NotificationContract.View,
        internal var notificationRepo: NotificationRepo
) : NotificationContract.Presenter {
    override fun start() {
    }

    override fun load(page: Int) {
        notificationView.showLoading()
        // onLoaded ends the loading state through showData and onFailed through showError, so the
        // view leaves loading only when the repository calls back.
        notificationRepo.load(object: NotificationDataSource.LoadCallback {
            override fun onLoaded(notifications: List<Notification>) {
                notificationView.showData(notifications)
            }

            override fun onFailed(errorMsg: String) {
                notificationView.showError(errorMsg)
            }
        })
    }

    override fun stop() {
    }
}
