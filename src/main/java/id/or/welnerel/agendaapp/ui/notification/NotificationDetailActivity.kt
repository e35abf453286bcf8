/*
 * Shows one notification passed from the list screen. onCreate unwraps the Parceler extra stored
 * under "notification" and fills the title, description and creation-time text views. The
 * action-bar up button closes the screen and returns to the list.
 */
package id.or.welnerel.agendaapp.ui.notification

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem

import id.or.welnerel.agendaapp.R
import id.or.welnerel.agendaapp.data.notification.Notification
import id.or.welnerel.agendaapp.util.AppUtil
import kotlinx.android.synthetic.main.activity_notification_detail.*

import org.parceler.Parcels

class NotificationDetailActivity : AppCompatActivity() {

    lateinit internal var notification: Notification

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_detail)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        AppUtil.setTitleActionBar(supportActionBar, getString(R.string.title_notification))
        // Parcels.unwrap returns the wrapped object, and the cast to Notification throws if the
        // extra is absent or holds another type.
        notification = Parcels.unwrap<Any>(intent.getParcelableExtra("notification")) as Notification
        notification_detail_title.text = notification.title
        notification_detail_desc.text = notification.description
        notification_detail_datetime.text = notification.createdAt
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The home id comes from the up arrow enabled in onCreate; other items fall through to the
        // default handling.
        return when (item!!.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
