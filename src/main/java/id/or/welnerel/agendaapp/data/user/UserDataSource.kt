/*
 * Contract for login and logout, each reporting success or an error message through its own
 * callback.
 */
package id.or.welnerel.agendaapp.data.user

interface UserDataSource {

    interface LoginCallback {
        fun onLoginSuccess(user: User)

        fun onFailed(errorMsg: String)
    }

    interface LogoutCallback {
        fun onLogoutSuccess()

        fun onFailed(errorMsg: String)
    }

    fun login(nik: String, password: String, callback: LoginCallback)

    fun logout(callback: LogoutCallback)
}
