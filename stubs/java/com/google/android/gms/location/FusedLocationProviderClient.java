// Stand-in for Play services location (not served): LocationManager's last location.
package com.google.android.gms.location;
import android.content.Context;
import android.location.*;
import com.google.android.gms.tasks.Task;
public class FusedLocationProviderClient {
  private final Context ctx;
  FusedLocationProviderClient(Context ctx) { this.ctx = ctx; }
  /**
   * Reads LocationManager's last fix at once instead of asking Play services' fused provider.
   */
  public Task<Location> getLastLocation() {
    LocationManager m = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
    Location l = null;
    try {
      for (String p : new String[]{"gps", "network", "passive"})
        if (l == null && m.getAllProviders().contains(p)) l = m.getLastKnownLocation(p);
    } catch (SecurityException e) { return new Task<>(null, e); }
    return new Task<>(l, null);
  }
}
