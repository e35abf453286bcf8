// Stand-in for EasyPermissions (needs AndroidX): permission helpers.
package pub.devrel.easypermissions;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import java.lang.reflect.Method;
import java.util.*;
public class EasyPermissions {
  public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
    void onPermissionsGranted(int rc, List<String> perms);
    void onPermissionsDenied(int rc, List<String> perms);
  }
  public interface RationaleCallbacks {
    void onRationaleAccepted(int rc);
    void onRationaleDenied(int rc);
  }
  private static boolean granted(Context c, String p) {
    return ContextCompat.checkSelfPermission(c, p) == PackageManager.PERMISSION_GRANTED;
  }
  public static boolean hasPermissions(Context c, String... perms) {
    for (String p : perms) if (!granted(c, p)) return false;
    return true;
  }
  /**
   * No check for permissions that are already held: the library then skips the request and at once
   * reports them granted, running the AfterPermissionGranted methods, while this always shows a
   * rationale or asks the system.
   */
  public static void requestPermissions(Activity a, String rationale, int rc, String... perms) {
    boolean show = false;
    for (String p : perms) show |= ActivityCompat.shouldShowRequestPermissionRationale(a, p);
    if (!show) { ActivityCompat.requestPermissions(a, perms, rc); return; }
    new AlertDialog.Builder(a).setMessage(rationale).setCancelable(false)
        .setPositiveButton(android.R.string.ok, (d, w) -> {
          if (a instanceof RationaleCallbacks) ((RationaleCallbacks) a).onRationaleAccepted(rc);
          ActivityCompat.requestPermissions(a, perms, rc);
        })
        .setNegativeButton(android.R.string.cancel, (d, w) -> {
          if (a instanceof RationaleCallbacks) ((RationaleCallbacks) a).onRationaleDenied(rc);
          if (a instanceof PermissionCallbacks) ((PermissionCallbacks) a).onPermissionsDenied(rc, Arrays.asList(perms));
        }).show();
  }
  public static void onRequestPermissionsResult(int rc, String[] perms, int[] results, Object... receivers) {
    List<String> ok = new ArrayList<>(), no = new ArrayList<>();
    for (int i = 0; i < perms.length; i++) (results[i] == PackageManager.PERMISSION_GRANTED ? ok : no).add(perms[i]);
    for (Object r : receivers) {
      if (r instanceof PermissionCallbacks) {
        if (!ok.isEmpty()) ((PermissionCallbacks) r).onPermissionsGranted(rc, ok);
        if (!no.isEmpty()) ((PermissionCallbacks) r).onPermissionsDenied(rc, no);
      }
      if (!ok.isEmpty() && no.isEmpty())
        for (Class<?> c = r.getClass(); c != null; c = c.getSuperclass())
          for (Method m : c.getDeclaredMethods()) {
            AfterPermissionGranted ann = m.getAnnotation(AfterPermissionGranted.class);
            if (ann == null || ann.value() != rc) continue;
            try { m.setAccessible(true); m.invoke(r); } catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
          }
    }
  }
  /**
   * Skips permissions that are granted, whereas the library counts any permission whose rationale
   * would not be shown.
   */
  public static boolean somePermissionPermanentlyDenied(Activity a, List<String> perms) {
    for (String p : perms)
      if (!granted(a, p) && !ActivityCompat.shouldShowRequestPermissionRationale(a, p)) return true;
    return false;
  }
}
