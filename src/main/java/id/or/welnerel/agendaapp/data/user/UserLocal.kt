/*
 * Keeps the logged-in user's session in preferences. setLoggedInUser writes the login flag and the
 * user fields, and getLoggedInUser and isUserLoggedIn read them back. logout wipes everything
 * stored.
 */
package id.or.welnerel.agendaapp.data.user

import android.content.Context
import id.or.welnerel.agendaapp.R
import id.or.welnerel.agendaapp.helper.PreferenceHelper

class UserLocal(var context: Context) : UserDataSource {
    var prefHelper: PreferenceHelper = PreferenceHelper(context)

    /**
     * Does nothing and never invokes the callback. Login must go through UserRepo, which saves the
     * user here via setLoggedInUser.
     */
    override fun login(nik: String, password: String, callback: UserDataSource.LoginCallback) {
        // handled by UserRepo
    }

    override fun logout(callback: UserDataSource.LogoutCallback) {
        // Clears every stored key, including the login flag, so isUserLoggedIn returns false
        // afterwards. commit runs before the callback fires.
        prefHelper.editor.clear()
        prefHelper.editor.commit()

        callback.onLogoutSuccess()
    }

    fun setLoggedInUser(user: User) {
        // This flag is what isUserLoggedIn checks. The other fields below only describe the user.
        prefHelper.editor.putBoolean(context.getString(R.string.PREF_STATE_LOGIN), true)
        prefHelper.editor.putString(context.getString(R.string.PREF_USER_NIK), user.nik)
        prefHelper.editor.putString(context.getString(R.string.PREF_USER_NAME), user.nama)
        prefHelper.editor.putString(context.getString(R.string.PREF_USER_POSITION), user.jabatan)
        prefHelper.editor.putString(context.getString(R.string.PREF_USER_TOKEN), user.token)
        prefHelper.editor.putString(context.getString(R.string.PREF_USER_STATUS), user.status)
        prefHelper.editor.apply()
    }

    fun getLoggedInUser(): User {
        // Every field falls back to the default given here when nothing is stored, so a User is
        // always returned, even when no one is logged in.
        val nik = prefHelper.pref.getString(context.getString(R.string.PREF_USER_NIK), "")
        val name = prefHelper.pref.getString(context.getString(R.string.PREF_USER_NAME), "")
        val position = prefHelper.pref.getString(context.getString(R.string.PREF_USER_POSITION), "")
        val token = prefHelper.pref.getString(context.getString(R.string.PREF_USER_TOKEN), "")
        val status = prefHelper.pref.getString(context.getString(R.string.PREF_USER_STATUS), "")

        return User(nik, name, position, token, status)
    }

    fun isUserLoggedIn(): Boolean {
        return prefHelper.pref.getBoolean(context.getString(R.string.PREF_STATE_LOGIN), false)
    }
}
