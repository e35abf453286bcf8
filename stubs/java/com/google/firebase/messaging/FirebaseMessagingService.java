// Stand-in for Firebase (not served): message service.
package com.google.firebase.messaging;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
public class FirebaseMessagingService extends Service {
  public IBinder onBind(Intent i) { return null; }
  public void onMessageReceived(RemoteMessage m) {}
}
