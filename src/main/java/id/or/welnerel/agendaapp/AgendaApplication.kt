package id.or.welnerel.agendaapp

import android.app.Application
import com.raizlabs.android.dbflow.config.FlowManager
import id.or.welnerel.agendaapp.helper.CrashReportingHelper
import timber.log.Timber

class AgendaApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // opens the agenda cache database
        FlowManager.init(this)
        Timber.plant(CrashReportingHelper())
    }
}
