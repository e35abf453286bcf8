// Stand-in for DBFlow (not served): wraps SQLiteStatement.
package com.raizlabs.android.dbflow.structure.database;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteStatement;
public class DatabaseStatement {
  private final SQLiteStatement s;
  public DatabaseStatement(SQLiteStatement s) { this.s = s; }
  /**
   * A Float or Double binds as a double here; DBFlow binds longValue().
   */
  public void bindNumberOrNull(int i, Number v) { DatabaseUtils.bindObjectToProgram(s, i, v); }
  public void bindStringOrNull(int i, String v) { DatabaseUtils.bindObjectToProgram(s, i, v); }
  public long executeInsert() { return s.executeInsert(); }
  public void close() { s.close(); }
}
