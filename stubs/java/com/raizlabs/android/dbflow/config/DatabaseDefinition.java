// Stand-in for DBFlow (not served): a database.
package com.raizlabs.android.dbflow.config;
import android.database.sqlite.*;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import java.util.*;
public abstract class DatabaseDefinition {
  private final Map<Class<?>, ModelAdapter<?>> adapters = new LinkedHashMap<>();
  private DatabaseWrapper db;
  public abstract Class<?> getAssociatedDatabaseClassFile();
  public abstract boolean isForeignKeysSupported();
  public abstract boolean areConsistencyChecksEnabled();
  public abstract boolean backupEnabled();
  public abstract int getDatabaseVersion();
  public abstract String getDatabaseName();
  protected <T> void addModelAdapter(ModelAdapter<T> a, DatabaseHolder h) {
    h.putDatabaseForTable(a.getModelClass(), this);
    adapters.put(a.getModelClass(), a);
  }
  @SuppressWarnings("unchecked")
  public <T> ModelAdapter<T> getModelAdapterForTable(Class<T> t) { return (ModelAdapter<T>) adapters.get(t); }
  public synchronized DatabaseWrapper getWritableDatabase() {
    if (db == null) {
      // The foreign-key, backup and consistency flags are never read here, while DBFlow's own
      // helper applies them.
      db = new DatabaseWrapper(new SQLiteOpenHelper(FlowManager.getContext(), getDatabaseName() + ".db", null, getDatabaseVersion()) {
        public void onCreate(SQLiteDatabase d) {
          for (ModelAdapter<?> a : adapters.values()) d.execSQL(a.getCreationQuery());
        }
        // An upgrade only reruns the create queries and runs no migrations, unlike DBFlow.
        public void onUpgrade(SQLiteDatabase d, int o, int n) { onCreate(d); }
      }.getWritableDatabase());
    }
    return db;
  }
}
