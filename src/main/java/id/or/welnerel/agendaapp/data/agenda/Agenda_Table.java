/*
 * Maps the Agenda model to the `Agenda` SQLite table for DBFlow. It declares one typed Property
 * per column, supplies the SQL for create, insert, update and delete, and binds model fields to
 * those statements' placeholders in a fixed column order. It reads cursor rows back into an Agenda
 * and builds the id-based condition used by exists and update or delete. The column order is
 * shared by ALL_COLUMN_PROPERTIES, the bind methods and the SQL strings, so adding or moving a
 * column means changing all of them together.
 */
package id.or.welnerel.agendaapp.data.agenda;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * This is generated code. Please do not modify
 */
public final class Agenda_Table extends ModelAdapter<Agenda> {
  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<>(Agenda.class, "id");

  public static final Property<String> nama = new Property<>(Agenda.class, "nama");

  public static final Property<String> description = new Property<>(Agenda.class, "description");

  public static final Property<String> poster = new Property<>(Agenda.class, "poster");

  public static final Property<String> lokasi = new Property<>(Agenda.class, "lokasi");

  public static final Property<String> lng = new Property<>(Agenda.class, "lng");

  public static final Property<String> lat = new Property<>(Agenda.class, "lat");

  public static final Property<String> tanggal = new Property<>(Agenda.class, "tanggal");

  public static final Property<String> jamMulai = new Property<>(Agenda.class, "jamMulai");

  public static final Property<String> jamSelesai = new Property<>(Agenda.class, "jamSelesai");

  public static final Property<String> status = new Property<>(Agenda.class, "status");

  public static final Property<String> tempat = new Property<>(Agenda.class, "tempat");

  /**
   * Column order here is the same as the placeholder order in the insert and update SQL.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,nama,description,poster,lokasi,lng,lat,tanggal,jamMulai,jamSelesai,status,tempat};

  public Agenda_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Agenda> getModelClass() {
    return Agenda.class;
  }

  @Override
  public final Property getProperty(String name) {
    // The lookup switches on the backtick-quoted form, so a name passed quoted or unquoted
    // resolves to the same property.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`nama`": {
        return nama;
      }
      case "`description`": {
        return description;
      }
      case "`poster`": {
        return poster;
      }
      case "`lokasi`": {
        return lokasi;
      }
      case "`lng`": {
        return lng;
      }
      case "`lat`": {
        return lat;
      }
      case "`tanggal`": {
        return tanggal;
      }
      case "`jamMulai`": {
        return jamMulai;
      }
      case "`jamSelesai`": {
        return jamSelesai;
      }
      case "`status`": {
        return status;
      }
      case "`tempat`": {
        return tempat;
      }
      // Any name not among the twelve columns is rejected rather than returning null.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getTableName() {
    return "`Agenda`";
  }

  @Override
  public final Agenda newInstance() {
    return new Agenda();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Agenda model) {
    // Keys carry backticks to match the quoted column names used in the table's SQL.
    values.put("`id`", model.getId());
    values.put("`nama`", model.getNama());
    values.put("`description`", model.getDescription());
    values.put("`poster`", model.getPoster());
    values.put("`lokasi`", model.getLokasi());
    values.put("`lng`", model.getLng());
    values.put("`lat`", model.getLat());
    values.put("`tanggal`", model.getTanggal());
    values.put("`jamMulai`", model.getJamMulai());
    values.put("`jamSelesai`", model.getJamSelesai());
    values.put("`status`", model.getStatus());
    values.put("`tempat`", model.getTempat());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Agenda model, int start) {
    // With start 0, id binds to placeholder 1 and tempat to placeholder 12, the twelve
    // placeholders of getCompiledStatementQuery; a non-zero start shifts every index by the same
    // amount.
    statement.bindNumberOrNull(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getNama());
    statement.bindStringOrNull(3 + start, model.getDescription());
    statement.bindStringOrNull(4 + start, model.getPoster());
    statement.bindStringOrNull(5 + start, model.getLokasi());
    statement.bindStringOrNull(6 + start, model.getLng());
    statement.bindStringOrNull(7 + start, model.getLat());
    statement.bindStringOrNull(8 + start, model.getTanggal());
    statement.bindStringOrNull(9 + start, model.getJamMulai());
    statement.bindStringOrNull(10 + start, model.getJamSelesai());
    statement.bindStringOrNull(11 + start, model.getStatus());
    statement.bindStringOrNull(12 + start, model.getTempat());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Agenda model) {
    // Placeholders 1 to 12 fill the SET list in the order of getUpdateStatementQuery.
    statement.bindNumberOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getNama());
    statement.bindStringOrNull(3, model.getDescription());
    statement.bindStringOrNull(4, model.getPoster());
    statement.bindStringOrNull(5, model.getLokasi());
    statement.bindStringOrNull(6, model.getLng());
    statement.bindStringOrNull(7, model.getLat());
    statement.bindStringOrNull(8, model.getTanggal());
    statement.bindStringOrNull(9, model.getJamMulai());
    statement.bindStringOrNull(10, model.getJamSelesai());
    statement.bindStringOrNull(11, model.getStatus());
    statement.bindStringOrNull(12, model.getTempat());
    // Placeholder 13 is the WHERE `id`=? condition; it gets the same id as placeholder 1, so an
    // update rewrites the row's other columns but leaves its id unchanged.
    statement.bindNumberOrNull(13, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Agenda model) {
    // The only placeholder in the delete SQL is the id in its WHERE clause.
    statement.bindNumberOrNull(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Agenda model) {
    // The id is read as a nullable Integer with an explicit null default, so an absent or NULL id
    // yields null rather than 0.
    model.setId(cursor.getIntOrDefault("id", null));
    model.setNama(cursor.getStringOrDefault("nama"));
    model.setDescription(cursor.getStringOrDefault("description"));
    model.setPoster(cursor.getStringOrDefault("poster"));
    model.setLokasi(cursor.getStringOrDefault("lokasi"));
    model.setLng(cursor.getStringOrDefault("lng"));
    model.setLat(cursor.getStringOrDefault("lat"));
    model.setTanggal(cursor.getStringOrDefault("tanggal"));
    model.setJamMulai(cursor.getStringOrDefault("jamMulai"));
    model.setJamSelesai(cursor.getStringOrDefault("jamSelesai"));
    model.setStatus(cursor.getStringOrDefault("status"));
    model.setTempat(cursor.getStringOrDefault("tempat"));
  }

  @Override
  public final boolean exists(Agenda model, DatabaseWrapper wrapper) {
    // Runs a COUNT query restricted by the primary condition and reports whether it returned data,
    // that is, whether a row with this model's id is stored.
    return SQLite.selectCountOf()
    .from(Agenda.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Agenda model) {
    // The primary key is id alone, so the clause holds a single equality on id.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets the statement run on each database open without failing once the table
    // exists; lat and lng are stored as TEXT, not as numbers.
    return "CREATE TABLE IF NOT EXISTS `Agenda`(`id` INTEGER, `nama` TEXT, `description` TEXT, `poster` TEXT, `lokasi` TEXT, `lng` TEXT, `lat` TEXT, `tanggal` TEXT, `jamMulai` TEXT, `jamSelesai` TEXT, `status` TEXT, `tempat` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Twelve placeholders, one per column in ALL_COLUMN_PROPERTIES order, filled by
    // bindToInsertStatement.
    return "INSERT INTO `Agenda`(`id`,`nama`,`description`,`poster`,`lokasi`,`lng`,`lat`,`tanggal`,`jamMulai`,`jamSelesai`,`status`,`tempat`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Thirteen placeholders: twelve for SET and a final one for the WHERE id, filled by
    // bindToUpdateStatement.
    return "UPDATE `Agenda` SET `id`=?,`nama`=?,`description`=?,`poster`=?,`lokasi`=?,`lng`=?,`lat`=?,`tanggal`=?,`jamMulai`=?,`jamSelesai`=?,`status`=?,`tempat`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Deletes by primary key only, with the id bound by bindToDeleteStatement.
    return "DELETE FROM `Agenda` WHERE `id`=?";
  }
}
