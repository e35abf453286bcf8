// Stand-in for Play services maps (not served): logs to tag GoogleMap.
package com.google.android.gms.maps;
import android.util.Log;
import com.google.android.gms.maps.model.*;
public class GoogleMap {
  /**
   * Draws nothing: markers and camera moves are only logged.
   */
  public Marker addMarker(MarkerOptions o) {
    LatLng p = o.getPosition();
    Log.i("GoogleMap", "marker " + o.getTitle() + " at " + p.latitude + "," + p.longitude);
    return new Marker();
  }
  public void animateCamera(CameraUpdate u) {
    Log.i("GoogleMap", "camera " + u.target.latitude + "," + u.target.longitude + " zoom " + u.zoom);
  }
}
