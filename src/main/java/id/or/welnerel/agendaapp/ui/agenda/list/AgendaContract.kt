/*
 * Declares both sides of the agenda list screen: the view methods the presenter calls with results
 * and state changes, and the presenter methods the view calls to load data or log out.
 */
package id.or.welnerel.agendaapp.ui.agenda.list

import com.ralsaren.sipp.app.ui.BasePresenter
import com.ralsaren.sipp.app.ui.BaseView

import id.or.welnerel.agendaapp.data.agenda.Agenda

interface AgendaContract {
    interface View: BaseView<Presenter> {
        fun showData(agendas: List<Agenda>)
        fun showLoadMoreData(agendas: List<Agenda>)
        fun onDataClicked(agenda: Agenda)
        fun showLoading()
        fun showInvalidToken(msg: String)
        fun showUserLoggedOut()
    }

    interface Presenter: BasePresenter {
        fun loadAgenda(page: Int)
        fun userLogout()
    }
}
