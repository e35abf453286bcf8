// Stand-in for Play services maps (not served): blank map fragment.
package com.google.android.gms.maps;
import android.os.*;
import android.support.v4.app.Fragment;
import android.view.*;
public class SupportMapFragment extends Fragment {
  private final GoogleMap map = new GoogleMap();
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
    // Returns a blank view where the real fragment renders a map.
    return new View(inflater.getContext());
  }
  public void getMapAsync(OnMapReadyCallback cb) { new Handler(Looper.getMainLooper()).post(() -> cb.onMapReady(map)); }
}
