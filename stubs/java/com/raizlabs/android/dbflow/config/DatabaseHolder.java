// Stand-in for DBFlow (not served): model-to-database map.
package com.raizlabs.android.dbflow.config;
import java.util.*;
/**
 * putDatabaseForTable is public here; DBFlow declares it protected.
 */
public class DatabaseHolder {
  private final Map<Class<?>, DatabaseDefinition> tables = new HashMap<>();
  public DatabaseDefinition getDatabaseForTable(Class<?> t) { return tables.get(t); }
  public void putDatabaseForTable(Class<?> t, DatabaseDefinition d) { tables.put(t, d); }
}
