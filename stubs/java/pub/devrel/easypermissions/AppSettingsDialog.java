// Stand-in for EasyPermissions (needs AndroidX): settings dialog.
package pub.devrel.easypermissions;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
public class AppSettingsDialog {
  public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;
  private final Activity a;
  AppSettingsDialog(Activity a) { this.a = a; }
  /**
   * Fixed title and text; cancelling only closes the dialog, while the library also reports the
   * cancel through onActivityResult with DEFAULT_SETTINGS_REQ_CODE.
   */
  public void show() {
    new AlertDialog.Builder(a).setTitle("Permissions Required")
        .setMessage("Grant the denied permissions in the app settings.")
        .setPositiveButton(android.R.string.ok, (d, w) -> a.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", a.getPackageName(), null)), DEFAULT_SETTINGS_REQ_CODE))
        .setNegativeButton(android.R.string.cancel, null).show();
  }
  public static class Builder {
    private final Activity a;
    public Builder(Activity a) { this.a = a; }
    public AppSettingsDialog build() { return new AppSettingsDialog(a); }
  }
}
