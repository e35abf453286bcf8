/*
 * Wraps the app's private preference file agenda_app; every write goes through the one editor and
 * still needs apply or commit before it lands.
 */
package id.or.welnerel.agendaapp.helper

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's shared preferences, with one editor kept for the helper's life.
 */
class PreferenceHelper(context: Context) {
    val pref: SharedPreferences = context.getSharedPreferences("agenda_app", Context.MODE_PRIVATE)
    val editor: SharedPreferences.Editor = pref.edit()
}
