// Stand-in for the phone's side of the app: the launcher, Android starting activities, the user
// answering the permission dialog; and the API stand-in server started on this machine.
package id.or.welnerel.agendaapp.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public final class Host {

    /** Starts stubs/server/api_server.py on a free loopback port, once, unless api.base_url names a server. */
    public static String server() throws IOException {
        String url = System.getProperty("api.base_url");
        if (url == null) {
            Process process = new ProcessBuilder("python3", "stubs/server/api_server.py", "--port", "0")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
            url = line.substring(line.indexOf("http"));
            System.setProperty("api.base_url", url);
        }
        return url;
    }

    /** Starts the manifest's launcher activity, as a tap on the app's icon does. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Creates, starts and resumes the activity that the intent names, in an app whose providers run. */
    public static Activity start(Intent intent) {
        Robolectric.setupContentProvider(PicassoProvider.class, intent.getComponent().getPackageName() + ".com.squareup.picasso");
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Answers the activity's last permission request as a user tapping "allow" on each. */
    public static void grantAsked(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // The zero-filled results all mean PERMISSION_GRANTED, and no dialog appears, so every
        // asked permission is granted, where Android leaves the choice to the user.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
    }

    /** Runs the app until the activity opens another of the app's screens, and starts that one. */
    public static Activity next(Activity activity) {
        return start(waitFor(() -> {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // Intents with no component, such as the settings screen, are skipped and never
            // started, where Android would resolve and open them.
            return intent == null || intent.getComponent() == null ? null : intent;
        }));
    }

    /** Runs the main looper, while the app's threads and the server work, until the condition holds. */
    public static <T> T waitFor(Supplier<T> condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("the app did not get there in 10 s");
    }
}
