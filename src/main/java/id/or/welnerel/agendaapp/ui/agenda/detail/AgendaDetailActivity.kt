/*
 * Shows one agenda passed in the launching Intent as a Parceler-wrapped "agenda" extra: its header
 * fields, a two-column participant grid and a materi list. Loading goes through
 * AgendaDetailPresenter, which answers through showParticipants, showIsCheckedIn,
 * showHasNotCheckedIn and showError. For a "next event" agenda the check-in button starts greyed,
 * and a countdown runs to the start time. When the countdown ends, or the start has already
 * passed, the button turns green and opens AgendaCheckInActivity for a result. onCreate must build
 * the presenter and both adapters before setDataAgenda, and onResume reloads participants every
 * time the screen returns.
 */
package id.or.welnerel.agendaapp.ui.agenda.detail

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.text.Html
import android.view.View

import cn.iwgang.countdownview.CountdownView
import cn.iwgang.countdownview.DynamicConfig

import id.or.welnerel.agendaapp.R
import id.or.welnerel.agendaapp.data.agenda.Agenda
import id.or.welnerel.agendaapp.data.agenda.AgendaRepo
import id.or.welnerel.agendaapp.data.agenda.materi.Materi
import id.or.welnerel.agendaapp.data.agenda.participant.Participant
import id.or.welnerel.agendaapp.data.agenda.presence.Presence
import id.or.welnerel.agendaapp.data.user.UserRepo
import id.or.welnerel.agendaapp.helper.SimpleDividerItemDecoration
import id.or.welnerel.agendaapp.ui.agenda.checkin.AgendaCheckInActivity
import id.or.welnerel.agendaapp.ui.materi.MateriActivity
import id.or.welnerel.agendaapp.ui.materi.MateriAdapter
import id.or.welnerel.agendaapp.ui.participant.ParticipantActivity
import id.or.welnerel.agendaapp.ui.participant.ParticipantAdapter
import id.or.welnerel.agendaapp.util.AppUtil
import id.or.welnerel.agendaapp.util.ConstantUtil
import id.or.welnerel.agendaapp.util.DateTimeUtil

import kotlinx.android.synthetic.main.activity_agenda_detail.*

import org.parceler.Parcels

class AgendaDetailActivity : AppCompatActivity(),AgendaDetailContract.View{

    internal lateinit var agenda: Agenda
    internal lateinit var participantAdapter : ParticipantAdapter
    internal lateinit var materiAdapter : MateriAdapter
    internal lateinit var agendaPresenter : AgendaDetailContract.Presenter
    internal lateinit var agendaRepo : AgendaRepo
    internal lateinit var userRepo : UserRepo
    internal var isCheckInOpen : Boolean = false
    /**
     * Starts empty and is replaced by each presenter result; the show-more button sends whatever
     * list is held when it is clicked.
     */
    internal lateinit var participantList: List<Participant>
    internal lateinit var materiList: List<Materi>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agenda_detail)
        setSupportActionBar(toolbar)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        // The launching Intent must carry the "agenda" extra; every later step reads this lateinit
        // field.
        agenda = Parcels.unwrap(intent.getParcelableExtra("agenda"))

        initPresenterAndRepo()
        initListParticipant()
        initListMateri()
        setDataAgenda(agenda)
    }

    override fun onResume() {
        super.onResume()
        // Only agendas whose status is not "next event", in any letter case, ask the presenter for
        // the user's check-in state, answered through showIsCheckedIn or showHasNotCheckedIn.
        if(agenda.status.toLowerCase() != "next event") {
            isCheckInOpen = false
            agendaPresenter.checkUserIsHasCheckedIn(agenda.id)
        }
        // The spinner shows before the request; showParticipants or showError hides it again.
        hideAndShowParticipantLoading(true)
        agendaPresenter.loadAgendaParticipants(agenda.id)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked; a result code of 1000 with checked_in equal to 1 hides
        // the button, and a missing extra reads as 0 and leaves it shown.
        if(resultCode == 1000){
            if(data!!.getIntExtra("checked_in",0) == 1){
                agenda_detail_checkin.visibility = View.GONE
            }
        }
    }

    private fun initPresenterAndRepo(){
        userRepo = UserRepo(applicationContext)
        agendaRepo = AgendaRepo(applicationContext)
        // The presenter gets this view and both repos, which are built first from the application
        // context.
        agendaPresenter = AgendaDetailPresenter(this,agendaRepo,userRepo)
    }

    private fun initListParticipant(){
        participantList = ArrayList()
        agenda_detail_participant_list.setHasFixedSize(true)
        agenda_detail_participant_list.setLayoutManager(GridLayoutManager(this, 2))
        participantAdapter = ParticipantAdapter(applicationContext,participantList, 4, R.layout.list_participant)
        agenda_detail_participant_list.adapter = participantAdapter
    }

    private fun initListMateri(){
        // Empty until setDataAgenda calls showMateris with the agenda's own materi.
        materiList = ArrayList()
        agenda_detail_materi_list.setHasFixedSize(true)
        val linearLayoutManager = LinearLayoutManager(this)
        agenda_detail_materi_list.setLayoutManager(linearLayoutManager)
        agenda_detail_materi_list.addItemDecoration(SimpleDividerItemDecoration(this))
        materiList = ArrayList()
        materiAdapter = MateriAdapter(applicationContext,materiList)
        agenda_detail_materi_list.adapter = materiAdapter
    }

    private fun setDataAgenda(agenda: Agenda){
        var tanggal = agenda.tanggal

        // The same tanggal string is parsed twice, into a date text and a day name; the date text
        // is reused as the countdown start.
        val date = DateTimeUtil.convertStringDayDateTimeToDate(tanggal)
        val day = DateTimeUtil.convertStringDayDateTimeToDay(tanggal)

        AppUtil.setImage(agenda.poster,agenda_detail_image)
        agenda_detail_title.text = agenda.nama
        agenda.setStatusAgenda(applicationContext,agenda.status,agenda_detail_status)
        agenda_detail_address.text = agenda.lokasi
        agenda_detail_date_day.text = day
        agenda_detail_date.text = date
        // Shown as start and end joined by a dash, for example "09:00" and "11:00" give
        // "09:00-11:00".
        agenda_detail_time.text = agenda.jamMulai+"-"+agenda.jamSelesai
        showMateris(agenda.materi)
        // Both show-more handlers read the fields at click time, so they pass the latest lists,
        // not the ones present when the listeners were set.
        agenda_detail_participant_showmore.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                showDetailParticipants(participantList)
            }
        })
        agenda_detail_materi_showmore.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                showDetailMateris(materiList)
            }
        })
        // For example, status "Next Event" lowercases to a match: the button is greyed and the
        // countdown starts; any other status hides the countdown box.
        if(agenda.status.toLowerCase() =="next event"){
            activateCheckinButton(false)
            setCountDownCheckin(date,agenda.jamMulai)
        }else{
            hideCountDown()
        }

        // First click handler: an upcoming agenda only shows a snackbar, and any other opens
        // check-in for a result. setActionCheckin later replaces it.
        agenda_detail_checkin.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if(agenda.status.toLowerCase() =="next event"){
                    AppUtil.showSnackbar(this@AgendaDetailActivity,"Agenda Belum Dimulai",android.R.string.ok, View.OnClickListener {  })
                }else{
                    val intent = Intent(this@AgendaDetailActivity, AgendaCheckInActivity::class.java)
                    intent.putExtra("agenda",  Parcels.wrap(agenda))
                    startActivityForResult(intent,ConstantUtil.INTENT_REQUEST_CODE)
                }

            }
        })
        // Runs once, before any participant load, so the participant show-more is hidden here;
        // hideAndShowParticipantLoading(false) shows it again later. The materi box stays hidden
        // when the agenda has no materi.
        setToggleShowMore()
    }

    private fun setToggleShowMore(){
        if(participantList.size == 0){
            agenda_detail_participant_showmore.visibility = View.GONE
        }
        if(materiList.size == 0) {
            agenda_detail_materi_box.visibility = View.GONE
        }
    }

    /**
     * Hides the spinner, keeps the new list for show-more, then redraws the grid.
     */
    override fun showParticipants(participants: List<Participant>) {
        hideAndShowParticipantLoading(false)
        participantList = participants
        participantAdapter.refresh(participants)
    }

    /**
     * The parameter shadows the field, so the field is set through this.
     */
    private fun showMateris(materiList: List<Materi>){
        this.materiList = materiList
        materiAdapter.refresh(materiList)
    }

    fun showDetailParticipants(participants: List<Participant>){
        val intent = Intent(this,ParticipantActivity::class.java)
        intent.putExtra("participant", Parcels.wrap(participants))
        startActivity(intent)
    }
    fun showDetailMateris(materiList: List<Materi>){
        val intent = Intent(this,MateriActivity::class.java)
        intent.putExtra("materi", Parcels.wrap(materiList))
        startActivity(intent)
    }

    override fun showIsCheckedIn(presence: Presence) {
        agenda_detail_checkin.visibility = View.GONE
        agenda_detail_checkin_status_box.visibility = View.VISIBLE
        // The presence status is inserted into a string resource and parsed as HTML, so markup in
        // that resource is rendered.
        agenda_detail_checkin_status.text = Html.fromHtml(applicationContext.resources.getString(R.string.agenda_detail_checkin_status, presence.presenceStatus))
    }

    override fun showHasNotCheckedIn() {
        agenda_detail_checkin.visibility = View.VISIBLE
        agenda_detail_checkin_status_box.visibility = View.GONE
    }

    override fun setPresenter(presenter: AgendaDetailContract.Presenter) {
        agendaPresenter = presenter
    }

    override fun showError(message: String) {
        hideAndShowParticipantLoading(false)
        AppUtil.showSnackbar(this, message, android.R.string.ok, View.OnClickListener {  })
    }

    /**
     * true shows only the spinner and hides the list, divider and show-more; false does the
     * reverse.
     */
    fun hideAndShowParticipantLoading(show:Boolean){
        if(show){
            agenda_detail_participant_loading.visibility = View.VISIBLE
            agenda_detail_participant_list.visibility = View.GONE
            agenda_detail_participant_list_divider.visibility = View.GONE
            agenda_detail_participant_showmore.visibility = View.GONE
        }else{
            agenda_detail_participant_loading.visibility = View.GONE
            agenda_detail_participant_list.visibility = View.VISIBLE
            agenda_detail_participant_list_divider.visibility = View.VISIBLE
            agenda_detail_participant_showmore.visibility = View.VISIBLE
        }
    }

    private fun setCountDownCheckin(date: String,timeStart:String){
        val builder = DynamicConfig.Builder()

        // The start is the converted date plus the start time with seconds added, so "09:30"
        // becomes "09:30:00".
        val dateStart = DateTimeUtil.convertToDefaultFormatDate(date)+" "+timeStart+":"+"00"
        val dateTimeUtil = DateTimeUtil()

        // getTimeDiff turns that start into milliseconds, used as the countdown length.
        val timeMiliseconds = dateTimeUtil.getTimeDiff(dateStart)
        agenda_detail_countdown.start(timeMiliseconds)

        // Shows days, hours, minutes and seconds, without milliseconds.
        builder.setShowDay(true).setShowHour(true).setShowMinute(true).setShowSecond(true).setShowMillisecond(false)
        agenda_detail_countdown.dynamicShow(builder.build())
        // When time runs out, the button turns green, its click handler is swapped and the
        // countdown box is hidden.
        agenda_detail_countdown.setOnCountdownEndListener(object : CountdownView.OnCountdownEndListener{
            override fun onEnd(cv: CountdownView?) {
                activateCheckinButton(true)
                setActionCheckin()
                hideCountDown()
            }

        })
        // Start time already reached: open check-in right away
        if(timeMiliseconds <= 0){
            activateCheckinButton(true)
            setActionCheckin()
            hideCountDown()
        }

    }

    /**
     * Replaces the earlier listener with one that opens check-in without the status check;
     * agenda.status itself stays "next event".
     */
    internal fun setActionCheckin(){
        agenda_detail_checkin.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                val intent = Intent(this@AgendaDetailActivity, AgendaCheckInActivity::class.java)
                intent.putExtra("agenda",  Parcels.wrap(agenda))
                startActivityForResult(intent,ConstantUtil.INTENT_REQUEST_CODE)
            }
        })
    }

    /**
     * Always makes the button visible; activate only picks the green or the default background and
     * does not change whether it can be clicked.
     */
    internal fun activateCheckinButton(activate: Boolean){
        agenda_detail_checkin.visibility = View.VISIBLE
        val bgDrawable = if (activate) R.drawable.background_success_withrad else R.drawable.background_def_withrad
        agenda_detail_checkin.background = ContextCompat.getDrawable(applicationContext, bgDrawable)
    }

    internal fun hideCountDown(){
        // Hides the whole countdown box, not just the timer view.
        agenda_detail_countdown_box.visibility = View.GONE
    }

}
