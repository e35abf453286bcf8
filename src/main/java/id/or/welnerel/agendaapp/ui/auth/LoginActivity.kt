/*
 * Signs a user in: the button handler reads the typed credentials, shows the progress spinner and
 * passes them to the presenter, which calls back into showError or showMain. initPresenterAndRepo
 * must run in onCreate before any click, since the handler uses the lateinit presenter. On success
 * the app subscribes to a messaging topic, opens the agenda list and finishes this screen. Errors
 * show in a snackbar and hide the spinner again so the user can retry.
 */
package id.or.welnerel.agendaapp.ui.auth

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.TargetApi
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View

import com.google.firebase.messaging.FirebaseMessaging

import id.or.welnerel.agendaapp.R
import id.or.welnerel.agendaapp.data.user.UserRepo
import id.or.welnerel.agendaapp.ui.agenda.list.AgendaActivity
import id.or.welnerel.agendaapp.util.AppUtil

import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity: AppCompatActivity(), LoginContract.View {

    internal lateinit var loginPresenter: LoginContract.Presenter
    internal lateinit var userRepo: UserRepo

    // Replaces the presenter built in onCreate; nothing in this activity calls it.
    override fun setPresenter(presenter: LoginContract.Presenter) {
        loginPresenter = presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        // The double-bang throws if the theme supplies no support action bar.
        supportActionBar!!.hide()

        initPresenterAndRepo()

        btn_login.setOnClickListener {
            // Values go to the presenter exactly as typed, empty strings included; no checks
            // happen here.
            val nik: String = et_username.text.toString()
            val password: String = et_password.text.toString()

            // tampilkan progress
            showProgress(true)
            // mulai login
            loginPresenter.login(nik,password)

        }

    }

    private fun initPresenterAndRepo() {
        // The application context is passed in, so the repo does not hold a reference to this
        // activity.
        userRepo = UserRepo(applicationContext)
        loginPresenter = LoginPresenter(this, userRepo)

    }

    /**
     * Shows or hides the progress UI.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private fun showProgress(show: Boolean) {
        // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
        // for very easy animations. If available, use these APIs to fade
        // the progress spinner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            val shortAnimTime = resources.getInteger(android.R.integer.config_shortAnimTime)

            login_progress.visibility = if (show) View.VISIBLE else View.INVISIBLE
            // Fades alpha to 1 when showing or 0 when hiding, over the platform's short animation
            // duration.
            login_progress.animate().setDuration(shortAnimTime.toLong()).alpha(
                    (if (show) 1 else 0).toFloat()).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Sets the final visibility once the fade completes.
                    login_progress.visibility = if (show) View.VISIBLE else View.INVISIBLE
                }
            })
        } else {
            // The ViewPropertyAnimator APIs are not available, so simply show
            // and hide the progress spinner.
            login_progress.visibility = if (show) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun showError(message: String) {
        // The empty listener gives the OK action no extra behaviour.
        AppUtil.showSnackbar(this, message, android.R.string.ok, View.OnClickListener {}  )

        // Hiding the spinner re-enables the visual state for another attempt.
        showProgress(false)
    }


    // Reached only from the presenter's success callback.
    override fun showMain() {
        // tambahkan topic ke firebase
        FirebaseMessaging.getInstance().subscribeToTopic(getString(R.string.notification_firebase_topic))


        val mainIntent = Intent(this, AgendaActivity::class.java)
        startActivity(mainIntent)
        // Finishing removes the login screen, so Back from the agenda list does not return here.
        finish()
    }



}
