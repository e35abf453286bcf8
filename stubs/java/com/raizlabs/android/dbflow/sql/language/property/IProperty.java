// Stand-in for DBFlow (not served): a column.
package com.raizlabs.android.dbflow.sql.language.property;
public interface IProperty { }
