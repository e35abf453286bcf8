// Stand-in for Play services maps (not served): a placed marker.
package com.google.android.gms.maps.model;
public final class Marker { }
