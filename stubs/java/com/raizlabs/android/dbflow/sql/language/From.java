// Stand-in for DBFlow (not served): runs a query.
package com.raizlabs.android.dbflow.sql.language;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.*;
import java.util.*;
public class From<T> {
  private final String head; private final Class<T> table;
  private final OperatorGroup where = OperatorGroup.clause();
  private final List<Object> args = new ArrayList<>();
  From(String head, Class<T> table) { this.head = head; this.table = table; }
  /**
   * Returns this From for chaining, whereas DBFlow's where() returns a separate Where object.
   */
  public From<T> where(SQLOperator... ops) { for (SQLOperator o : ops) where.and(o); return this; }
  private String sql(String h) {
    StringBuilder s = new StringBuilder(h).append(" FROM ").append(FlowManager.getModelAdapter(table).getTableName());
    args.clear();
    if (where.size() > 0) where.appendConditionToQuery(s.append(" WHERE "), args);
    return s.toString();
  }
  private DatabaseWrapper db() { return FlowManager.getDatabaseForTable(table).getWritableDatabase(); }
  public List<T> queryList() {
    ModelAdapter<T> a = FlowManager.getModelAdapter(table);
    List<T> list = new ArrayList<>();
    try (FlowCursor c = db().rawQuery(sql(head), args.toArray())) {
      while (c.moveToNext()) { T m = a.newInstance(); a.loadFromCursor(c, m); list.add(m); }
    }
    return list;
  }
  public long count() { return count(db()); }
  public long count(DatabaseWrapper w) {
    try (FlowCursor c = w.rawQuery(sql("SELECT COUNT(*)"), args.toArray())) {
      return c.moveToFirst() ? c.getLong(0) : 0;
    }
  }
  public boolean hasData(DatabaseWrapper w) { return count(w) > 0; }
  public void execute() { db().execSQL(sql(head), args.toArray()); }
}
