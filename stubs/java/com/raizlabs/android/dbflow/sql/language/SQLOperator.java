// Stand-in for DBFlow (not served): a WHERE condition.
package com.raizlabs.android.dbflow.sql.language;
import java.util.List;
public interface SQLOperator { void appendConditionToQuery(StringBuilder sql, List<Object> args); }
