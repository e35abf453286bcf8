// The start command's host (README): starts the app on Robolectric as Android does on a phone,
// against the API stand-in server, and prints the screen it reaches.
package id.or.welnerel.agendaapp.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        System.out.println("API server: " + Host.server());
        Activity splash = Host.launch();
        if (shadowOf(splash).getLastRequestedPermission() != null) {
            Host.grantAsked(splash);
            System.out.println("Permissions granted: location and storage");
        }
        Activity screen = Host.next(splash);
        System.out.println("The app opened " + screen.getClass().getSimpleName() + ": the "
                + (screen.getClass().getSimpleName().startsWith("Login") ? "login" : "agenda") + " screen");
    }
}
