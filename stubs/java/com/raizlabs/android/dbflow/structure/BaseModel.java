// Stand-in for DBFlow (not served): model base.
package com.raizlabs.android.dbflow.structure;
import com.raizlabs.android.dbflow.config.FlowManager;
public class BaseModel {
  @SuppressWarnings({"unchecked", "rawtypes"})
  public long insert() { ModelAdapter a = FlowManager.getModelAdapter(getClass()); return a.insert(this); }
}
