// Stand-in for DBFlow (not served): AND-joined conditions.
package com.raizlabs.android.dbflow.sql.language;
import java.util.*;
public class OperatorGroup implements SQLOperator {
  private final List<SQLOperator> ops = new ArrayList<>();
  public static OperatorGroup clause() { return new OperatorGroup(); }
  public OperatorGroup and(SQLOperator o) { ops.add(o); return this; }
  public int size() { return ops.size(); }
  /**
   * Values go into args here; DBFlow inlines them into the SQL.
   */
  public void appendConditionToQuery(StringBuilder sql, List<Object> args) {
    sql.append('(');
    String and = "";
    for (SQLOperator o : ops) { sql.append(and); o.appendConditionToQuery(sql, args); and = " AND "; }
    sql.append(')');
  }
}
