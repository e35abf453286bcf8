// Stand-in for Play services maps (not served): callback.
package com.google.android.gms.maps;
public interface OnMapReadyCallback { void onMapReady(GoogleMap googleMap); }
