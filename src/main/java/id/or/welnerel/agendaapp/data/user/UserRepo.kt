/*
 * Combines the remote and local user sources. Login goes to the server first and saves the
 * returned user locally only on success. Logout clears local storage only after the server accepts
 * it. The getters read the session straight from UserLocal.
 */
package id.or.welnerel.agendaapp.data.user

import android.content.Context

class UserRepo(internal var context: Context) : UserDataSource {
    internal var userLocal: UserLocal = UserLocal(context)
    internal var userRemote: UserRemote = UserRemote(context)

    override fun login(nik: String, password: String, callback: UserDataSource.LoginCallback) {
        userRemote.login(nik, password, object : UserDataSource.LoginCallback{
            override fun onLoginSuccess(user: User) {
                // The user is saved before the caller is notified, so code run from onLoginSuccess
                // already sees the new session through getLoggedInUser.
                userLocal.setLoggedInUser(user)

                callback.onLoginSuccess(user)
            }

            // On failure nothing is stored, and any previous session is left as it was.
            override fun onFailed(errorMsg: String) {
                callback.onFailed(errorMsg)
            }
        })
    }

    override fun logout(callback: UserDataSource.LogoutCallback) {
        // the local session is cleared only after the server accepted the logout
        userRemote.logout(object : UserDataSource.LogoutCallback{
            override fun onLogoutSuccess() {
                // UserLocal.logout clears preferences and then always reports success.
                userLocal.logout(object : UserDataSource.LogoutCallback {
                    override fun onLogoutSuccess() {
                        callback.onLogoutSuccess()
                    }

                    override fun onFailed(errorMsg: String) {
                        callback.onFailed(errorMsg)
                    }
                })
            }

            // If the server refuses or is unreachable, local data is untouched and isUserLoggedIn
            // stays true.
            override fun onFailed(errorMsg: String) {
                callback.onFailed(errorMsg)
            }
        })
    }

    /**
     * Returns whatever was last saved, or the default-filled User after logout.
     */
    fun getLoggedInUser(): User {
        return userLocal.getLoggedInUser()
    }

    fun isUserLoggedIn(): Boolean {
        return userLocal.isUserLoggedIn()
    }
}
