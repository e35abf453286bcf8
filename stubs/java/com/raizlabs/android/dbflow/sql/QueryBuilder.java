// Stand-in for DBFlow (not served): backtick quoting.
package com.raizlabs.android.dbflow.sql;
public class QueryBuilder {
  public static String quoteIfNeeded(String n) {
    return n == null || n.startsWith("`") && n.endsWith("`") && n.length() > 1 ? n : "`" + n + "`";
  }
}
