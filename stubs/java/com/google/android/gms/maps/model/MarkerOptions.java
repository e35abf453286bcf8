// Stand-in for Play services maps (not served): marker builder.
package com.google.android.gms.maps.model;
public final class MarkerOptions {
  private LatLng position;
  private String title;
  public MarkerOptions position(LatLng p) { position = p; return this; }
  public MarkerOptions title(String t) { title = t; return this; }
  public LatLng getPosition() { return position; }
  public String getTitle() { return title; }
}
