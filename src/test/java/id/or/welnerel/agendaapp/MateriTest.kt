/*
 * Checks on Robolectric that the agenda detail's show-more control opens the materials list, and
 * that each row's download icon queues a download with the system DownloadManager. enqueued reads
 * the queued ids back from the manager, and complete fakes the system's completion broadcast for
 * one id. Together they show that the summary notification appears only once every queued download
 * has finished.
 */
package id.or.welnerel.agendaapp

import android.app.DownloadManager
import android.app.NotificationManager
import android.content.Intent
import android.os.Environment
import android.view.View
import id.or.welnerel.agendaapp.host.Host
import id.or.welnerel.agendaapp.ui.materi.MateriActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** An agenda's materials and their download. */
class MateriTest : AppTest() {

    /**
     * Returns the id of every download the manager holds, in cursor order, and closes the cursor
     * afterwards. generateSequence stops at the first null, which comes when moveToNext runs out
     * of rows; an empty queue gives an empty list.
     */
    private fun enqueued(manager: DownloadManager) = manager.query(DownloadManager.Query()).use { cursor ->
        generateSequence { if (cursor.moveToNext()) cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_ID)) else null }.toList()
    }

    /**
     * Sends the same broadcast the system sends when a download finishes, carrying only the id,
     * then calls idle before the caller checks notifications.
     */
    private fun complete(id: Long) {
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        idle()
    }

    @Test
    fun showMoreListsTheMateriAndTheIconDownloadsIt() {
        login()
        val detail = openDetail(1)
        detail.findViewById<View>(R.id.agenda_detail_materi_showmore).performClick()
        val screen = Host.next(detail) as MateriActivity
        val row = row(screen, R.id.materi_list, 0)
        assertEquals("Agenda Rapat", text(row, R.id.materi_list_title))
        assertEquals("Susunan acara rapat pimpinan", text(row, R.id.materi_list_subtitle))
        assertEquals(2, screen.materiList.size)

        row.findViewById<View>(R.id.materi_list_download).performClick()
        assertEquals(app.getString(R.string.label_dowload) + " agenda-rapat.pdf", ShadowToast.getTextOfLatestToast())
        val manager = app.getSystemService(DownloadManager::class.java)
        // single() fails if the tap queued no download or more than one, so it proves the first
        // tap queued exactly one.
        val first = enqueued(manager).single()
        val request = shadowOf(shadowOf(manager).getRequest(first))
        assertEquals(server.replace("/api/", "/files/agenda-rapat.pdf"), request.uri.toString())
        assertEquals(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "YPT_RAPIM/agenda-rapat.pdf"),
            File(request.destination.path!!))

        row(screen, R.id.materi_list, 1).findViewById<View>(R.id.materi_list_download).performClick()
        // Subtracting the first id leaves only the download that the second row queued, whatever
        // order the manager lists them in.
        val second = (enqueued(manager) - first).single()
        val notifications = app.getSystemService(NotificationManager::class.java)
        complete(first)
        // After only one of the two downloads completes, notification 455 must still be absent; it
        // appears only after the second completes.
        assertNull(shadowOf(notifications).getNotification(455))
        complete(second)
        val done = shadowOf(notifications).getNotification(455)
        assertEquals("All Download completed", shadowOf(done).contentText)
        // The channel must exist, because Android 8 and later do not show a notification posted to
        // a channel that does not exist.
        assertNotNull(notifications.getNotificationChannel(done.channelId))
    }
}
