/*
 * Forwards login requests to the user repository and maps its callback onto the view: success
 * opens the main screen, failure shows the error message. It holds no state beyond the view and
 * repo.
 */
package id.or.welnerel.agendaapp.ui.auth

import id.or.welnerel.agendaapp.data.user.User
import id.or.welnerel.agendaapp.data.user.UserDataSource
import id.or.welnerel.agendaapp.data.user.UserRepo

class LoginPresenter(
        internal var loginView: LoginContract.View,
        internal var userRepo: UserRepo
) : LoginContract.Presenter {

    /**
     * Lifecycle hooks do nothing for this presenter.
     */
    override fun start() {

    }

    override fun stop() {

    }

    /**
     * login returns nothing; the view hears the outcome only through the callback.
     */
    override fun login(nik: String, password: String) {
        userRepo.login(nik, password, object : UserDataSource.LoginCallback {
            override fun onLoginSuccess(user: User) {
                loginView.showMain()
            }

            override fun onFailed(errorMsg: String) {
                loginView.showError(errorMsg)
            }

        })
    }

}
