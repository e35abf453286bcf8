/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications. onMessageReceived
 * logs the sender and any data payload. Only a message that has a notification part reaches
 * sendNotification, which passes on that part's body. sendNotification builds a notification that
 * opens AgendaActivity when tapped. On Android O and later it also registers the notification
 * channel the builder names, and then posts the notification under a fixed ID.
 */
package id.or.welnerel.agendaapp.helper.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import id.or.welnerel.agendaapp.R;
import id.or.welnerel.agendaapp.ui.agenda.list.AgendaActivity;

import timber.log.Timber;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Timber.d("Firebase_logs_From: %s" + remoteMessage.getFrom());

        // The data payload is only logged; none of its keys affect what is shown.
        if(remoteMessage.getData().size() > 0){

            Timber.d("Firebase_logs_Message data payload: %s" + remoteMessage.getData() );

        }

        // A message with only a data payload ends here with no notification. Only the notification
        // body is carried over; the title shown is always the fixed string set in
        // sendNotification.
        if (remoteMessage.getNotification() != null) {

            Timber.d("Firebase_logs_Message Notification Body: %s" + remoteMessage.getNotification().getBody() );

            sendNotification(remoteMessage.getNotification().getBody());
        }

    }

    private void sendNotification(String messageBody) {

        // CLEAR_TOP makes a tap return to an AgendaActivity already in the task, closing the
        // activities above it, instead of stacking a second copy.
        Intent intent = new Intent(this, AgendaActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


        // FLAG_ONE_SHOT lets the PendingIntent fire once. Request code 0 is shared by every
        // notification this method builds.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        // One resource-defined ID is used both for the builder and for the channel created below,
        // so the notification lands on the channel registered here.
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // instantiate notification
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_notifications_active_black_24dp)
                        .setContentTitle("Notification")
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26, so older devices skip this. Calling
            // createNotificationChannel again with an existing ID does not create a duplicate, so
            // running this on each message is harmless.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // A fixed ID of 0 means each new message replaces the notification currently shown instead
        // of adding another.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());

    }
}
