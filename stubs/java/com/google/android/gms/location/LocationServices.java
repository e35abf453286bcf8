// Stand-in for Play services location (not served): entry point.
package com.google.android.gms.location;
import android.app.Activity;
public class LocationServices {
  public static FusedLocationProviderClient getFusedLocationProviderClient(Activity a) {
    return new FusedLocationProviderClient(a);
  }
}
