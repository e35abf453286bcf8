/*
 * Registers the Agenda table adapter with the database holder and fixes the database's settings:
 * the name "ypt_occur", schema version 1, and foreign keys, consistency checks and backup all
 * switched off.
 */
package com.raizlabs.android.dbflow.config;

import id.or.welnerel.agendaapp.data.agenda.Agenda_Table;

public final class DatabaseConfigDatabaseConfig_Database extends DatabaseDefinition {
  public DatabaseConfigDatabaseConfig_Database(DatabaseHolder holder) {
    addModelAdapter(new Agenda_Table(this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return id.or.welnerel.agendaapp.data.DatabaseConfig.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final int getDatabaseVersion() {
    // Keep this version and the name below in step with the constants in DatabaseConfig, which
    // hold the same values.
    return 1;
  }

  @Override
  public final String getDatabaseName() {
    return "ypt_occur";
  }
}
