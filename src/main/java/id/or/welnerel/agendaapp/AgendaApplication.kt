/*
 * Runs once at process start and prepares what screens later rely on: the DBFlow database layer,
 * Timber logging and, on newer devices, the download notification channel.
 */
package id.or.welnerel.agendaapp

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.raizlabs.android.dbflow.config.FlowManager
import id.or.welnerel.agendaapp.helper.CrashReportingHelper
import timber.log.Timber

class AgendaApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // opens the agenda cache database
        FlowManager.init(this)
        // Every later Timber call goes through CrashReportingHelper; Timber drops calls made while
        // no tree is planted.
        Timber.plant(CrashReportingHelper())

        // MateriAdapter's "All Download completed" notification needs its channel from Oreo on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The notification must name the id "download"; calling this on every launch is
            // allowed, because an existing channel with that id is not duplicated.
            notificationManager.createNotificationChannel(NotificationChannel("download", "Download", NotificationManager.IMPORTANCE_DEFAULT))
        }
    }
}
