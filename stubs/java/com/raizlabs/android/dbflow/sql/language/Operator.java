// Stand-in for DBFlow (not served): column = bound value.
package com.raizlabs.android.dbflow.sql.language;
import java.util.List;
public class Operator implements SQLOperator {
  private final String col; private final Object val;
  public Operator(String col, Object val) { this.col = col; this.val = val; }
  public void appendConditionToQuery(StringBuilder sql, List<Object> args) {
    // The value is bound as a ? argument here, while DBFlow writes it into the SQL text as an
    // escaped literal.
    sql.append(col).append("=?");
    args.add(val);
  }
}
