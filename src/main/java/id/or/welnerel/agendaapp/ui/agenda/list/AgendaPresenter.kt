/*
 * Connects the agenda list view to the agenda and user repositories. Each request calls a
 * repository with an anonymous callback, and each outcome of that callback goes to exactly one
 * view method.
 */
package id.or.welnerel.agendaapp.ui.agenda.list

import id.or.welnerel.agendaapp.data.agenda.Agenda
import id.or.welnerel.agendaapp.data.agenda.AgendaDataSource
import id.or.welnerel.agendaapp.data.agenda.AgendaRepo
import id.or.welnerel.agendaapp.data.user.UserDataSource
import id.or.welnerel.agendaapp.data.user.UserRepo

class AgendaPresenter(
        internal var userRepo: UserRepo,
        internal var agendaView: AgendaContract.View,
        internal var agendaRepo: AgendaRepo
) : AgendaContract.Presenter{
    override fun start() {

    }

    override fun stop() {

    }

    override fun loadAgenda(page: Int) {
        // showLoading is called before the request, so every outcome must end loading: showData
        // and showError do this, and showInvalidToken hands off to logout.
        agendaView.showLoading()

        agendaRepo.load(object : AgendaDataSource.LoadCallback{
            override fun onLoaded(agendas: List<Agenda>) {
                agendaView.showData(agendas)
            }

            override fun onFailed(errorMsg: String) {
                agendaView.showError(errorMsg)
            }

            // A token failure is kept apart from ordinary failures so the view can log the user
            // out instead of only showing a message.
            override fun onTokenFailed(errorMsg: String) {
                agendaView.showInvalidToken(errorMsg)
            }

        })
    }

    override fun userLogout() {
        userRepo.logout(object : UserDataSource.LogoutCallback{
            override fun onLogoutSuccess() {
                agendaView.showUserLoggedOut()
            }

            // A logout failure uses the same error path as loading, which also clears any loading
            // state.
            override fun onFailed(errorMsg: String) {
                agendaView.showError(errorMsg)
            }

        })
    }
}
