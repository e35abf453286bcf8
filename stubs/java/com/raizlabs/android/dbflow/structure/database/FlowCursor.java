// Stand-in for DBFlow (not served): cursor.
package com.raizlabs.android.dbflow.structure.database;
import android.database.*;
public class FlowCursor extends CursorWrapper {
  public FlowCursor(Cursor c) { super(c); }
  private boolean none(int i) { return i < 0 || isNull(i); }
  public Integer getIntOrDefault(String c, Integer d) { int i = getColumnIndex(c); return none(i) ? d : getInt(i); }
  public String getStringOrDefault(String c) { int i = getColumnIndex(c); return none(i) ? null : getString(i); }
}
