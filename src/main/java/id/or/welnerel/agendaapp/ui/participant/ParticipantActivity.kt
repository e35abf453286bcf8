/*
 * Shows a list of participants passed in through the launching intent. onCreate sets up the action
 * bar with an up arrow, then builds the RecyclerView and its adapter over an empty list. It then
 * unwraps the Parceler-wrapped list from the intent extra keyed by ConstantUtil.INTENT_PARTICIPANT
 * and hands it to the adapter. The list must be built before the data arrives, because
 * setDataParticipants reads the lateinit adapter field.
 */
package id.or.welnerel.agendaapp.ui.participant

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import id.or.welnerel.agendaapp.R
import id.or.welnerel.agendaapp.data.agenda.participant.Participant
import id.or.welnerel.agendaapp.helper.SimpleDividerItemDecoration
import id.or.welnerel.agendaapp.util.AppUtil
import id.or.welnerel.agendaapp.util.ConstantUtil
import kotlinx.android.synthetic.main.activity_participant.*
import org.parceler.Parcels

class ParticipantActivity : AppCompatActivity() {

    lateinit var participantAdapter: ParticipantAdapter
    lateinit var participantList: List<Participant>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_participant)
        AppUtil.setTitleActionBar(supportActionBar, getString(R.string.title_participant))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        // Must run before setDataParticipants, otherwise participantAdapter is still uninitialized
        // and reading it throws.
        initList()

        // The cast is unchecked for the element type, so only a wrapped value that is not a List
        // fails here with a ClassCastException; wrong element types surface later, when rows are
        // read.
        participantList = Parcels.unwrap<Any>(intent.getParcelableExtra(ConstantUtil.INTENT_PARTICIPANT)) as List<Participant>
        setDataParticipants(participantList)

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_participant, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {

        // The home case answers the up arrow enabled in onCreate by finishing this activity, and a
        // null item throws here before any case is checked.
        when(item!!.itemId){
            android.R.id.home -> {
                finish()
                return  true
            }
            R.id.menu_filter -> {
                AppUtil.showSnackbar(this, "FILTER!", android.R.string.ok, View.OnClickListener {  })
                return  true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    private fun initList() {
        participantList = ArrayList()
        participant_list.setHasFixedSize(true)
        participant_list.layoutManager = LinearLayoutManager(this)
        participant_list.addItemDecoration(SimpleDividerItemDecoration(this))

        participantAdapter = ParticipantAdapter(applicationContext, participantList, 0, R.layout.list_participant_detail)
        participant_list.adapter = participantAdapter
    }

    private fun setDataParticipants(data: List<Participant>) {
        participantList = data
        participantAdapter.refresh(participantList)
    }
}
