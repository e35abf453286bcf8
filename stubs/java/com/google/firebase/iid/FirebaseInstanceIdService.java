// Stand-in for Firebase (not served): token refresh service.
package com.google.firebase.iid;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
public class FirebaseInstanceIdService extends Service {
  public IBinder onBind(Intent i) { return null; }
  public void onTokenRefresh() {}
}
