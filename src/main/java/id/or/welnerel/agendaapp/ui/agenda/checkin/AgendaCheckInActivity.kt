/*
 * Check-in screen for one agenda, which is passed as a Parceler-wrapped "agenda" extra. onCreate
 * starts loading the map, unwraps the agenda, builds the repos and presenter and fills in the
 * agenda text. When the map is ready, the device's last known location is marked and zoomed to,
 * and only then is the Yes button wired to send the agenda id and that position to the presenter.
 * The presenter answers through showCheckedInSuccess, which returns a result and closes, or
 * showError, which restores the buttons and shows a snackbar.
 */
package id.or.welnerel.agendaapp.ui.agenda.checkin

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import id.or.welnerel.agendaapp.R
import id.or.welnerel.agendaapp.data.agenda.Agenda
import id.or.welnerel.agendaapp.data.agenda.AgendaRepo
import id.or.welnerel.agendaapp.data.agenda.presence.Presence
import id.or.welnerel.agendaapp.data.user.UserRepo
import id.or.welnerel.agendaapp.ui.agenda.detail.AgendaDetailActivity
import id.or.welnerel.agendaapp.util.AppUtil
import id.or.welnerel.agendaapp.util.DateTimeUtil

import org.parceler.Parcels

class AgendaCheckInActivity : AppCompatActivity(),
        OnMapReadyCallback,
        AgendaCheckInContract.View {

    private lateinit var mMap: GoogleMap
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    internal lateinit var userRepo: UserRepo
    internal lateinit var agendaRepo: AgendaRepo
    internal lateinit var agendaCheckInPresenter: AgendaCheckInContract.Presenter

    internal lateinit var agenda: Agenda

    @SuppressLint("MissingPermission")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_in)
        val mapFragment = supportFragmentManager
                .findFragmentById(R.id.agenda_checkin_map) as SupportMapFragment
        mapFragment.getMapAsync(this)

        // The extra must be present; the agenda is used right away by setDataAgenda and later by
        // the Yes listener.
        agenda = Parcels.unwrap(intent.getParcelableExtra("agenda"))

        initRepo()
        setDataAgenda(agenda)

        findViewById<Button>(R.id.agenda_checkin_cancel).setOnClickListener {
            finish()
        }
    }

    private fun initRepo() {
        userRepo = UserRepo(applicationContext)
        agendaRepo = AgendaRepo(applicationContext)
        // The presenter gets this view; setPresenter can replace it afterwards.
        agendaCheckInPresenter = AgendaCheckInPresenter(this, agendaRepo, userRepo)
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // If no last location is available, the callback returns early: no marker is added and the
        // Yes button never gets a listener.
        fusedLocationClient.lastLocation
                .addOnSuccessListener { location ->
                    if (location == null) return@addOnSuccessListener
                    val lat = location.latitude
                    val lng = location.longitude

                    val latLng = LatLng(lat, lng)
                    mMap.addMarker(MarkerOptions().position(latLng).title(getString(R.string.title_my_location)))
                    // Zoom level 16 centres the camera on the marked position.
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))

//                    Logic agenda check in
                    findViewById<Button>(R.id.agenda_checkin_yes).setOnClickListener {
                        // Hides the action row while the request runs; showError brings it back,
                        // and success closes the screen.
                        showCheckinLoading(true)
                        agendaCheckInPresenter.checkin(agenda.id, latLng)
                    }
                }
    }

    override fun setPresenter(presenter: AgendaCheckInContract.Presenter) {
        agendaCheckInPresenter = presenter
    }

    override fun showCheckedInSuccess(presence: Presence) {
        Toast.makeText(applicationContext, "Anda Telah Tercatat Hadir Pada ${presence.presenceStatus}", Toast.LENGTH_LONG).show()
        val returnIntent = Intent(this, AgendaDetailActivity::class.java)
        returnIntent.putExtra("checked_in", 1)
        // setResult only hands this intent back as data with result code 1000 and checked_in = 1;
        // it does not start AgendaDetailActivity.
        setResult(1000, returnIntent)
        finish()
    }

    override fun showError(message: String) {
        showCheckinLoading(false)
        AppUtil.showSnackbar(this, message, android.R.string.ok, View.OnClickListener {})
    }

    /**
     * Switches between the loading box and the action row, so exactly one of them is visible.
     */
    fun showCheckinLoading(show: Boolean) {
        if (show) {
            findViewById<LinearLayout>(R.id.agenda_checkin_loading_box).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.agenda_checkin_action).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.agenda_checkin_loading_box).visibility = View.GONE
            findViewById<LinearLayout>(R.id.agenda_checkin_action).visibility = View.VISIBLE
        }
    }

    private fun setDataAgenda(agenda: Agenda) {
        val date = agenda.tanggal
        // The same tanggal string is parsed twice, once into a date text and once into a day name.
        val formattedDate = DateTimeUtil.convertStringDayDateTimeToDate(date)
        val dateDay = DateTimeUtil.convertStringDayDateTimeToDay(date)
        findViewById<TextView>(R.id.agenda_checkin_title).text = agenda.nama
        agenda.setStatusAgenda(applicationContext, agenda.status, findViewById(R.id.agenda_checkin_status))
        findViewById<TextView>(R.id.agenda_checkin_address).text = agenda.lokasi
        findViewById<TextView>(R.id.agenda_checkin_date_day).text = dateDay
        findViewById<TextView>(R.id.agenda_checkin_date).text = formattedDate
        // Shows the time range as start-end, for example "08:00-10:00".
        findViewById<TextView>(R.id.agenda_checkin_time).text = "${agenda.jamMulai}-${agenda.jamSelesai}"
    }
}
