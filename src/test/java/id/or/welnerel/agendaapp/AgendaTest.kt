/*
 * Checks that setStatusAgenda writes each status text unchanged and picks its background: ongoing
 * on colorSucceess, next event on colorDef, done and absent on colorError.
 */
package id.or.welnerel.agendaapp

import android.support.v4.content.ContextCompat
import android.widget.TextView
import id.or.welnerel.agendaapp.data.agenda.Agenda
import org.junit.Assert.assertEquals
import org.junit.Test

/** Agenda's own texts: its status on its colour. */
class AgendaTest : AppTest() {

    @Test
    fun statusShowsOnItsColour() {
        val agenda = Agenda()
        for ((status, color) in listOf("ongoing" to R.color.colorSucceess, "next event" to R.color.colorDef,
                "done" to R.color.colorError, "absent" to R.color.colorError)) {
            // A fresh TextView each time, so a background left from the previous status cannot
            // pass the check.
            val view = TextView(app)
            agenda.setStatusAgenda(app, status, view)
            assertEquals(status, view.text.toString())
            assertEquals(ContextCompat.getColor(app, color), backgroundColor(view))
        }
    }
}
