/*
 * Constants for the database name and schema version, matching the registered definition.
 */
package id.or.welnerel.agendaapp.data;

public class DatabaseConfig {

    public static final String NAME = "ypt_occur";
    public static final int VERSION = 1;

}
