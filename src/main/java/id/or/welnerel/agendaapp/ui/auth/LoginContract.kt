/*
 * Pairs a presenter that takes nik and password with a view that can open the main screen.
 */
package id.or.welnerel.agendaapp.ui.auth

import com.ralsaren.sipp.app.ui.BasePresenter
import com.ralsaren.sipp.app.ui.BaseView

interface LoginContract {

    interface Presenter : BasePresenter {
        fun login(nik: String, password: String)
    }

    interface View : BaseView<Presenter> {

        fun showMain()

    }

}
