// Stand-in for DBFlow (not served): wraps SQLiteDatabase.
package com.raizlabs.android.dbflow.structure.database;
import android.database.DatabaseUtils;
import android.database.sqlite.*;
public class DatabaseWrapper {
  private final SQLiteDatabase db;
  public DatabaseWrapper(SQLiteDatabase db) { this.db = db; }
  public void execSQL(String sql, Object[] args) { db.execSQL(sql, args); }
  public DatabaseStatement compileStatement(String sql) { return new DatabaseStatement(db.compileStatement(sql)); }
  /**
   * Binds each argument with its own type, while DBFlow's rawQuery takes only string selection
   * arguments.
   */
  public FlowCursor rawQuery(String sql, Object[] args) {
    return new FlowCursor(db.rawQueryWithFactory((d, drv, t, q) -> {
      for (int i = 0; i < args.length; i++) DatabaseUtils.bindObjectToProgram(q, i + 1, args[i]);
      return new SQLiteCursor(drv, t, q);
    }, sql, null, null));
  }
}
