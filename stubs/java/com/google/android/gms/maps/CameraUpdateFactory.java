// Stand-in for Play services maps (not served): camera factory.
package com.google.android.gms.maps;
import com.google.android.gms.maps.model.LatLng;
public final class CameraUpdateFactory {
  public static CameraUpdate newLatLngZoom(LatLng l, float zoom) { return new CameraUpdate(l, zoom); }
}
