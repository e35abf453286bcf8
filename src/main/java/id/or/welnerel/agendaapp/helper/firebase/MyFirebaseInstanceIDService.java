/*
 * Gets the new Firebase instance ID token whenever Firebase reports a refresh, logs it with
 * Timber, and hands it to sendRegistrationToServer.
 */
package id.or.welnerel.agendaapp.helper.firebase;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import timber.log.Timber;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {

        // Asks the FirebaseInstanceId singleton for the current token from inside the refresh
        // callback, so the value read is the refreshed one.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        Timber.d("Firebase_logs_Refreshed token: %d" +refreshedToken);

        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String token) {
    }
}
