// Stand-in for DBFlow (not served): typed column.
package com.raizlabs.android.dbflow.sql.language.property;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;
public class Property<T> implements IProperty {
  private final String name;
  /**
   * The table argument is ignored; DBFlow's Property keeps it.
   */
  public Property(Class<?> table, String name) { this.name = QueryBuilder.quoteIfNeeded(name); }
  public Operator eq(T v) { return new Operator(name, v); }
}
