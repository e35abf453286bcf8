// Stand-in for DBFlow (not served): entry point.
package com.raizlabs.android.dbflow.config;
import android.content.Context;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
public final class FlowManager {
  private static Context ctx;
  private static DatabaseHolder holder;
  public static void init(Context c) {
    ctx = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    try {
      holder = (DatabaseHolder) Class.forName("com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder").newInstance();
    } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
  }
  public static Context getContext() { return ctx; }
  public static DatabaseDefinition getDatabaseForTable(Class<?> t) {
    DatabaseDefinition d = holder == null ? null : holder.getDatabaseForTable(t);
    // Throws IllegalStateException where DBFlow throws its InvalidDBConfiguration.
    if (d == null) throw new IllegalStateException("No database for " + t);
    return d;
  }
  public static <T> ModelAdapter<T> getModelAdapter(Class<T> t) {
    return getDatabaseForTable(t).getModelAdapterForTable(t);
  }
}
