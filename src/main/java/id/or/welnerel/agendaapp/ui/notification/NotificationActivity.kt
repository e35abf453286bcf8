/*
 * Shows the user's notifications in a list. onCreate builds the repositories, the presenter and an
 * empty RecyclerView, then asks the presenter for the first page. The presenter calls back through
 * the View contract: first showLoading, then either showData, which hands the new list to the
 * adapter, or showError. Both of these end the loading state. Tapping an entry reaches
 * onDataClicked, which opens the detail screen with the notification wrapped by Parceler.
 */
package id.or.welnerel.agendaapp.ui.notification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import id.or.welnerel.agendaapp.R
import id.or.welnerel.agendaapp.data.notification.Notification
import id.or.welnerel.agendaapp.data.notification.NotificationRepo
import id.or.welnerel.agendaapp.data.user.UserRepo
import id.or.welnerel.agendaapp.helper.SimpleDividerItemDecoration
import id.or.welnerel.agendaapp.util.AppUtil
import kotlinx.android.synthetic.main.activity_notification.*

import org.parceler.Parcels

class NotificationActivity : AppCompatActivity(), NotificationContract.View {

    lateinit internal var userRepo: UserRepo
    lateinit internal var notificationRepo: NotificationRepo

    lateinit internal var notificationPresenter: NotificationContract.Presenter
    lateinit internal var notificationAdapter: NotificationAdapter

    /**
     * Holds the list last shown. It starts as an empty ArrayList in initList, and each showData
     * replaces it rather than changing it.
     */
    lateinit internal var notifications: List<Notification>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)
        AppUtil.setTitleActionBar(supportActionBar, getString(R.string.title_notification))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        // Both the presenter and the adapter must exist before the load call below. The presenter
        // calls back into showData, which uses the adapter, and an unset lateinit field would
        // throw.
        initPresenterAndRepo()
        initList()
        notificationPresenter.load(0)
    }

    private fun initPresenterAndRepo() {
        userRepo = UserRepo(applicationContext)
        notificationRepo = NotificationRepo(applicationContext)
        notificationPresenter = NotificationPresenter(userRepo, this, notificationRepo)
    }

    private fun initList() {
        val context: Context = this
        val manager = LinearLayoutManager(context)
        notifications = ArrayList()
        notification_list.setHasFixedSize(true)
        notification_list.layoutManager = manager
        notification_list.addItemDecoration(SimpleDividerItemDecoration(context))
        // The adapter starts with the same empty list and later receives data only through refresh
        // in showData.
        notificationAdapter = NotificationAdapter(applicationContext, this, notifications)
        notification_list.adapter = notificationAdapter
    }

    override fun showLoading() {
        notification_layout_loading.visibility = View.VISIBLE
        notification_list.visibility = View.GONE
    }

    /**
     * Not part of the View contract. showData calls it once the adapter has the new list.
     */
    fun hideLoading() {
        notification_layout_loading.visibility = View.GONE
        notification_list.visibility = View.VISIBLE
    }

    override fun showData(notifications: List<Notification>) {
        this.notifications = notifications
        notificationAdapter.refresh(this.notifications)
        hideLoading()
    }

    override fun onDataClicked(notification: Notification) {
        val intent = Intent(this, NotificationDetailActivity::class.java)
        // The key "notification" must match the one NotificationDetailActivity reads, or that
        // screen finds no extra to unwrap.
        intent.putExtra("notification", Parcels.wrap(notification))
        startActivity(intent)
    }

    override fun setPresenter(presenter: NotificationContract.Presenter) {
        notificationPresenter = presenter
    }

    override fun showError(message: String) {
        // The OK action's listener is empty. The two visibility lines below end the loading state
        // the same way hideLoading does.
        AppUtil.showSnackbar(this, message, android.R.string.ok, View.OnClickListener {  })
        notification_layout_loading.visibility = View.GONE
        notification_list.visibility = View.VISIBLE
    }
}
