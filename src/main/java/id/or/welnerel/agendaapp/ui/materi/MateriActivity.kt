/*
 * Shows a list of materi items passed in by the starting intent. onCreate sets up the action bar
 * with an Up button, builds the RecyclerView with an empty list and adapter, then unwraps the
 * Parceler-wrapped list from the "materi" extra and hands it to the adapter through refresh.
 * Pressing Up finishes the activity.
 */
package id.or.welnerel.agendaapp.ui.materi

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.MenuItem

import id.or.welnerel.agendaapp.R
import id.or.welnerel.agendaapp.data.agenda.materi.Materi
import id.or.welnerel.agendaapp.helper.SimpleDividerItemDecoration
import id.or.welnerel.agendaapp.util.AppUtil

import kotlinx.android.synthetic.main.activity_materi.*

import org.parceler.Parcels

class MateriActivity : AppCompatActivity() {

    internal lateinit var materiAdapter: MateriAdapter
    internal lateinit var materiList: List<Materi>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_materi)

        AppUtil.setTitleActionBar(supportActionBar, getString(R.string.title_materi))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        // Must run before setDataMateri, which calls refresh on the adapter created here.
        initList()
        // The cast is unchecked, so the extra must hold a wrapped List of Materi for later reads
        // to succeed.
        materiList = (Parcels.unwrap<Any>(intent.getParcelableExtra("materi")) as List<Materi>)
        setDataMateri(materiList)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The double-bang throws if the item is null.
        when (item!!.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        // Any item other than Up is reported as unhandled.
        return false
    }

    private fun initList() {
        val context: Context = this
        val manager = LinearLayoutManager(context)
        materiList = ArrayList()

        // Tells RecyclerView that content changes never resize it, so it can skip relayout.
        materi_list.setHasFixedSize(true)
        materi_list.layoutManager = manager
        materi_list.addItemDecoration(SimpleDividerItemDecoration(context))
        materiList = ArrayList()

        // The adapter starts empty; real data arrives later through refresh.
        materiAdapter = MateriAdapter(applicationContext, materiList)
        materi_list.adapter = materiAdapter
    }

    private fun setDataMateri(materiList: List<Materi>) {
        // Keeps the field in step with what the adapter shows.
        this.materiList = materiList
        materiAdapter.refresh(materiList)
    }
}
