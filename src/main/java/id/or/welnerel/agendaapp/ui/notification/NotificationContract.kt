/*
 * Pairs the notification list screen with its presenter: the view shows loading, data and taps,
 * and the presenter loads a page on request.
 */
package id.or.welnerel.agendaapp.ui.notification

import com.ralsaren.sipp.app.ui.BasePresenter
import com.ralsaren.sipp.app.ui.BaseView

import id.or.welnerel.agendaapp.data.notification.Notification

interface NotificationContract {

    interface View: BaseView<Presenter> {
        fun showLoading()
        fun showData(notifications: List<Notification>)
        fun onDataClicked(notification: Notification)
    }

    interface Presenter: BasePresenter {
        fun load(page: Int)
    }
}
