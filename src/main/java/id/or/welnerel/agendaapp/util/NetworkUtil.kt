/*
 * Reports whether the device has a connected active network, through a companion function that
 * needs only a Context.
 */
package id.or.welnerel.agendaapp.util

import android.content.Context
import android.net.ConnectivityManager

class NetworkUtil {
    companion object {

        fun isNetworkAvailable(context: Context): Boolean {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            // No active network info, as the tests set with null, counts as offline.
            return networkInfo != null && networkInfo.isConnected
        }
    }
}
