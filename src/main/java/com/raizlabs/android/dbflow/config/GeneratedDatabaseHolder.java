/*
 * The constructor's only step builds DatabaseConfigDatabaseConfig_Database and passes this holder
 * to it.
 */
package com.raizlabs.android.dbflow.config;

/**
 * Holds every database of the app; FlowManager loads it by name.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    new DatabaseConfigDatabaseConfig_Database(this);
  }
}
