/*
 * Shows the logged-in user's agenda list in a RecyclerView and handles navigation from the toolbar
 * and the drawer. The activity builds its repositories and presenter itself, then acts as the
 * presenter's view. loadAgenda runs on every resume and on swipe-to-refresh. The presenter first
 * calls showLoading, then calls showData, showError or showInvalidToken, and these switch between
 * the list and the loading layout. Logout goes through the presenter to the user repository. Only
 * its success callback unsubscribes from the notification topic, opens login and finishes this
 * screen.
 */
package id.or.welnerel.agendaapp.ui.agenda.list

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import com.google.firebase.messaging.FirebaseMessaging

import id.or.welnerel.agendaapp.R
import id.or.welnerel.agendaapp.data.agenda.Agenda
import id.or.welnerel.agendaapp.data.agenda.AgendaRepo
import id.or.welnerel.agendaapp.data.user.User
import id.or.welnerel.agendaapp.data.user.UserRepo
import id.or.welnerel.agendaapp.helper.listener.OnVerticalScrollListener
import id.or.welnerel.agendaapp.ui.agenda.detail.AgendaDetailActivity
import id.or.welnerel.agendaapp.ui.auth.LoginActivity
import id.or.welnerel.agendaapp.ui.notification.NotificationActivity
import id.or.welnerel.agendaapp.util.AppUtil
import id.or.welnerel.agendaapp.util.NetworkUtil

import kotlinx.android.synthetic.main.activity_agenda.*

import org.parceler.Parcels

class AgendaActivity : AppCompatActivity(), AgendaContract.View, SwipeRefreshLayout.OnRefreshListener {
    
    internal lateinit var userRepo: UserRepo
    internal lateinit var agendaRepo: AgendaRepo
    internal lateinit var agendaPresenter: AgendaContract.Presenter
    internal lateinit var agendaAdapter: AgendaAdapter
    /**
     * Holds the latest list passed to showData; initList sets it to an empty ArrayList first.
     */
    internal lateinit var agendas: List<Agenda>
    /**
     * Set once in onCreate; setDataNavHeader reads it, so it must be set before the drawer is
     * built or the lateinit access throws.
     */
    internal lateinit var user: User

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agenda)
        initToolbar()
        // Order matters here: the repos must exist before setLoggedInUser reads userRepo, and user
        // must be set before initNavigationDrawer fills the header.
        initPresenterAndRepo()
        setLoggedInUser()
        initNavigationDrawer()
        // The adapter is created here, before onResume starts the first load; that load's showData
        // calls agendaAdapter.refresh.
        initList()
        initSwipeRefresher(agenda_swiperefresh)

        //EVENT
        logo.setOnClickListener { agenda_list.smoothScrollToPosition(0) }
    }
    
    private fun initToolbar(){
        setSupportActionBar(toolbar)
        //this needs to be called after setSupportActionBar
        //get instance of support action bar from AppCompatActivity

        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_menu_black_24dp)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }
    
    private fun initNavigationDrawer(){
        //SET DATA NAV HEADER
        setDataNavHeader()

        //NAV DRAWER CLICKED
        nav_view.setNavigationItemSelectedListener {item: MenuItem ->
            drawer_layout.closeDrawers()
            when (item.itemId) {
                R.id.nav_logout -> {
                    logout()
                }
                R.id.nav_notification -> {
                    showNotification()
                }
            }
            // Returns true for every item, including ones neither branch matches, so each tap
            // counts as handled.
            true
        }
        

    }

    internal fun setDataNavHeader(){
        //SET DATA NAV HEADER
        val headerView : View = nav_view.getHeaderView(0)
        // The header fields are looked up through getHeaderView(0), the first header of nav_view.
        val navigationViewHeaderName = headerView.findViewById<TextView>(R.id.nav_header_name)
        navigationViewHeaderName.text = user.nama

        val navigationViewHeaderNik = headerView.findViewById<TextView>(R.id.nav_header_id)
        navigationViewHeaderNik.text = user.nik

        val navigationViewHeaderVersion = headerView.findViewById<TextView>(R.id.nav_header_version)
        navigationViewHeaderVersion.text = "v1.0.3"
    }
    
    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, including the first one after onCreate, and
        // always asks for page 0.
        agendaPresenter.loadAgenda(0)
        userRepo.isUserLoggedIn()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * item is force-unwrapped, so a null item throws before any branch runs.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        //SIDEBAR EVENT
        when (item!!.itemId) {
            // Home opens the drawer but does not return, so it still falls through to
            // super.onOptionsItemSelected.
            android.R.id.home -> {
                drawer_layout.openDrawer(Gravity.START)
            }
            R.id.menu_login -> {
                showLogin()
                return true
            }
            R.id.menu_logout ->{
                logout()

                return true
            }
            R.id.menu_notif ->{
                showNotification()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun initPresenterAndRepo(){
        userRepo = UserRepo(applicationContext)
        agendaRepo = AgendaRepo(applicationContext)
        // The presenter keeps this activity as its view, so its callbacks call straight back into
        // the View methods below.
        agendaPresenter = AgendaPresenter(userRepo, this, agendaRepo)
    }

    internal fun setLoggedInUser(){
        user = userRepo.getLoggedInUser()
    }
    
    private fun initList(){
        agendas = ArrayList<Agenda>()
        // Tells the RecyclerView that adapter changes do not change its own size, so it can skip
        // relayout when data changes.
        agenda_list.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this)
        agenda_list.layoutManager = layoutManager

        agenda_list.setOnScrollListener(object : OnVerticalScrollListener(0) {
            override fun onLoadMore(current_page: Int) {

            }
        })

        agendas = ArrayList<Agenda>()
        // The adapter starts with the empty list; later data arrives through refresh in showData.
        agendaAdapter = AgendaAdapter(applicationContext, this, agendas)
        agenda_list.adapter = agendaAdapter

    }

    private fun initSwipeRefresher(sr: SwipeRefreshLayout) {
        sr.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light)
        // A pull-down gesture calls onRefresh on this activity, which reloads page 0.
        sr.setOnRefreshListener(this)
    }

    override fun onRefresh() {
        agendaPresenter.loadAgenda(0)
    }

    override fun showData(agendas: List<Agenda>) {
        // Replaces the stored list instead of appending to it, so each load shows only the latest
        // result.
        this.agendas = agendas
        agendaAdapter.refresh(agendas)

        // Ends both the full-screen loading state set by showLoading and any swipe-refresh
        // spinner.
        hideLoading()
    }

    override fun showLoadMoreData(agendas: List<Agenda>) {

    }

    override fun onDataClicked(agenda: Agenda) {
        // Opening the details needs a connection; when offline, only a snackbar appears and no
        // activity starts.
        if(NetworkUtil.isNetworkAvailable(applicationContext)){
            val intent = Intent(this, AgendaDetailActivity::class.java)
            // The agenda is passed as a Parceler-wrapped Parcelable under the extra key "agenda".
            intent.putExtra("agenda", Parcels.wrap(agenda))
            startActivity(intent)

        } else {
            AppUtil.showSnackbar(this, getString(R.string.error_no_internet), android.R.string.ok, View.OnClickListener {
                //Do nothing
            })
        }
    }

    override fun setPresenter(presenter: AgendaContract.Presenter) {
        // Replaces the presenter built in initPresenterAndRepo, so later loads and logouts go to
        // the new one.
        agendaPresenter = presenter
    }

    override fun showLoading() {
        // Hides the list completely while loading; hideLoading is the only shown code that makes
        // it visible again.
        agenda_list.visibility = View.GONE
        agenda_layout_loading.visibility = View.VISIBLE
    }

    override fun showError(message: String) {
        AppUtil.showSnackbar(this, message, android.R.string.ok, View.OnClickListener {
            //Do nothing
        })
        // Errors also end loading, so a failed load or a failed logout leaves the list visible and
        // the spinner stopped.
        hideLoading()
    }

    override fun showInvalidToken(msg: String){
        AppUtil.showToast(applicationContext, msg)
        // Loading is not hidden here; it ends through showError if logout fails, or because a
        // successful logout finishes the activity.
        logout()
    }

    private fun hideLoading(){
        agenda_list.visibility = View.VISIBLE
        agenda_layout_loading.visibility = View.GONE
        agenda_swiperefresh.isRefreshing = false
    }

    internal fun showLogin(){
        startActivity(Intent(this, LoginActivity::class.java))
    }

    internal fun showNotification(){
        startActivity(Intent(this, NotificationActivity::class.java))
    }

    internal fun logout() {
        // Only asks the presenter; the screen changes when the repository reports success through
        // showUserLoggedOut.
        agendaPresenter.userLogout()
    }

    override fun showUserLoggedOut() {
        // Stops topic messages for this device before switching to login.
        FirebaseMessaging.getInstance().unsubscribeFromTopic(getString(R.string.notification_firebase_topic))
        showLogin()

        // Finishing removes this screen from the back stack, so pressing Back on login does not
        // return to the list.
        finish()
    }

}
