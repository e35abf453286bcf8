// Stand-in for Play services maps (not served): a coordinate.
package com.google.android.gms.maps.model;
public final class LatLng {
  public final double latitude, longitude;
  /**
   * Coordinates are stored as given, with none of Play services' latitude clamping or longitude
   * wrapping.
   */
  public LatLng(double latitude, double longitude) { this.latitude = latitude; this.longitude = longitude; }
}
