/*
 * Follows the launcher activity from its permission request to the screen it opens. With
 * permissions granted and no stored user it must open login exactly once, and with a stored user
 * it opens the agenda. When every permission is denied, it offers the app settings and, on return,
 * tells in a toast whether the permissions were granted. Host.launch starts the launcher and
 * Host.grantAsked answers its request.
 */
package id.or.welnerel.agendaapp

import android.app.Activity
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.provider.Settings
import android.support.v7.app.AlertDialog
import id.or.welnerel.agendaapp.host.Host
import id.or.welnerel.agendaapp.ui.SplashActivity
import id.or.welnerel.agendaapp.ui.agenda.list.AgendaActivity
import id.or.welnerel.agendaapp.ui.auth.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The launcher's start, the permissions it asks and where it goes. */
class StartTest : AppTest() {

    @Test
    fun grantedWithoutStoredUserOpensLoginOnce() {
        val splash = Host.launch()
        Host.grantAsked(splash)
        // Sleeps for the splash animation time plus a 500 ms margin, so that any delayed start has
        // been posted before idle runs it.
        Thread.sleep(SplashActivity.animationWaitingTime + 500)
        idle()
        // Drains every started activity and drops intents without a component; the list must hold
        // LoginActivity only once, so a second start of login fails the test.
        val started = generateSequence { shadowOf(splash).nextStartedActivity }.mapNotNull { it.component?.className }
        assertEquals(listOf(LoginActivity::class.java.name), started.toList())
    }

    @Test
    fun grantedWithStoredUserOpensAgenda() {
        login()
        val splash = Host.launch()
        Host.grantAsked(splash)
        assertTrue(Host.next(splash) is AgendaActivity)
    }

    @Test
    fun permanentDenialShowsSettingsDialogAndTheReturnTellsWhetherGranted() {
        val splash = Host.launch()
        val request = shadowOf(splash).lastRequestedPermission
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Other activities may have been started for a result first, so the sequence is searched
        // for the app-details settings intent.
        val settings = generateSequence { shadowOf(splash).nextStartedActivityForResult }
            .first { it.intent.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS }
        shadowOf(splash).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        // Coming back canceled from settings, with nothing granted there, must show the
        // returned-from-settings toast built with the dialog_no text.
        assertEquals(app.getString(R.string.returned_from_app_settings_to_activity, app.getString(R.string.dialog_no)),
            ShadowToast.getTextOfLatestToast())
    }
}
