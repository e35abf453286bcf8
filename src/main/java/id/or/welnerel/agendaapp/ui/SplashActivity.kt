/*
 * Shows the splash layout and asks for fine location and external storage write permission through
 * EasyPermissions before doing anything else. Once both are held, a background thread waits
 * animationWaitingTime and then opens AgendaActivity if UserRepo reports a logged-in user, or
 * LoginActivity otherwise. Permission results go to EasyPermissions, which calls the callbacks
 * below and re-runs locationPermissionTask through @AfterPermissionGranted when the request
 * succeeds. If a permission was permanently denied, the app settings dialog opens, and coming back
 * from it shows a toast saying whether the permissions are now held.
 */
package id.or.welnerel.agendaapp.ui

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.Toast

import id.or.welnerel.agendaapp.R
import id.or.welnerel.agendaapp.data.user.UserRepo
import id.or.welnerel.agendaapp.ui.agenda.list.AgendaActivity
import id.or.welnerel.agendaapp.ui.auth.LoginActivity
import id.or.welnerel.agendaapp.util.ConstantUtil

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

import timber.log.Timber

class SplashActivity : AppCompatActivity(), EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    /**
     * Assigned in onCreate before locationPermissionTask runs, so it is set by the time the splash
     * thread reads it.
     */
    internal lateinit var userRepo: UserRepo
    /**
     * Checked and requested as one group: hasLocationPermissions is true only when every entry is
     * granted.
     */
    private val LOCATION_AND_STORAGE = arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)

    companion object {
        // Milliseconds, shared by all instances and writable from outside. The loop waits in 100
        // ms steps, so 1000 gives ten sleeps, while 1050 rounds up to 1100.
        var animationWaitingTime = 1000L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        userRepo = UserRepo(applicationContext)

//        Meminta ijin lokasi dan storage
        locationPermissionTask()
    }

    //    Fungsi timer animation layar selama beberapa detik
    private fun startSplash() {
        // Sleeping here keeps the main thread free; the page methods then call startActivity and
        // finish from this thread.
        val splashTread = object : Thread() {
            override fun run() {
                var waited = 0
                try {
                    while (waited < animationWaitingTime) {
                        Thread.sleep(100)
                        waited += 100
                    }

//                    Menentukan pilihan halaman setelah animasi
                    if (userRepo.isUserLoggedIn()) {
                        goToMainPage()
                    } else {
                        goToLoginPage()
                    }
                } catch (e: InterruptedException) {
                    // Do nothing
                } finally {
                    // On an interrupt this closes the splash without opening any page; on the
                    // normal path the page method has already called finish.
                    finish()
                }
            }
        }
        splashTread.start()
    }

//    Helper function untuk memeriksa permission/ijin
    private fun hasLocationPermissions(): Boolean = EasyPermissions.hasPermissions(this, *LOCATION_AND_STORAGE)

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the result lets EasyPermissions call the callbacks below and re-run the
        // method marked with RC_LOCATION_STORAGE_PERM.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

//    Memeriksa ijin, jika belum diberikan maka akan menampilkan dialog ijin
    @AfterPermissionGranted(ConstantUtil.RC_LOCATION_STORAGE_PERM)
    fun locationPermissionTask() {
        // startSplash is called only from here, so the timer and routing start only once both
        // permissions are held.
        if (hasLocationPermissions()) {
            // Have permissions, do the thing!
            startSplash()
        } else {
            // Request location and storage permissions
            EasyPermissions.requestPermissions(this,
                    getString(R.string.rationale_location_contacts),
                    ConstantUtil.RC_LOCATION_STORAGE_PERM, *LOCATION_AND_STORAGE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the settings dialog's request code is handled; the toast inserts the yes or no
        // string depending on the current permission state.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            val yes = getString(R.string.dialog_yes)
            val no = getString(R.string.dialog_no)

            Toast.makeText(this,
                    getString(R.string.returned_from_app_settings_to_activity, if (hasLocationPermissions()) yes else no),
                    Toast.LENGTH_LONG)
                    .show()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        Timber.d("PermissionResult onPermissionsDenied")
        // The settings dialog appears only when at least one permission was denied with "don't ask
        // again"; an ordinary denial just logs.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        Timber.d("PermissionResult onPermissionsGranted")
    }

    override fun onRationaleDenied(requestCode: Int) {
        Timber.d("PermissionResult onRationaleDenied")
    }

    override fun onRationaleAccepted(requestCode: Int) {
        Timber.d("PermissionResult onRationaleAccepted")
    }

    //    Fungsi untuk mengarahkan ke halaman login
    fun goToLoginPage() {
        // Finishing removes the splash, so Back from the next page does not return to it.
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    //    Fungsi untuk ke pages utama
    fun goToMainPage() {
        startActivity(Intent(this, AgendaActivity::class.java))
        finish()
    }
}
