// Stand-in for DBFlow (not served): table adapter.
package com.raizlabs.android.dbflow.structure;
import android.content.ContentValues;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.*;
import com.raizlabs.android.dbflow.structure.database.*;
public abstract class ModelAdapter<T> {
  private final DatabaseDefinition db;
  public ModelAdapter(DatabaseDefinition db) { this.db = db; }
  public abstract Class<T> getModelClass();
  public abstract Property getProperty(String name);
  public abstract IProperty[] getAllColumnProperties();
  public abstract String getTableName();
  public abstract T newInstance();
  public abstract void bindToInsertValues(ContentValues v, T m);
  public abstract void bindToInsertStatement(DatabaseStatement s, T m, int start);
  public abstract void bindToUpdateStatement(DatabaseStatement s, T m);
  public abstract void bindToDeleteStatement(DatabaseStatement s, T m);
  public abstract void loadFromCursor(FlowCursor c, T m);
  public abstract boolean exists(T m, DatabaseWrapper w);
  public abstract OperatorGroup getPrimaryConditionClause(T m);
  public abstract String getCreationQuery();
  public abstract String getCompiledStatementQuery();
  public abstract String getUpdateStatementQuery();
  public abstract String getDeleteStatementQuery();
  public long insert(T m) {
    DatabaseStatement s = db.getWritableDatabase().compileStatement(getCompiledStatementQuery());
    // Unlike DBFlow, which also writes the new row id back into the model's auto-increment field
    // and sends change notifications, this only binds, executes and closes a freshly compiled
    // statement.
    try { bindToInsertStatement(s, m, 0); return s.executeInsert(); } finally { s.close(); }
  }
}
