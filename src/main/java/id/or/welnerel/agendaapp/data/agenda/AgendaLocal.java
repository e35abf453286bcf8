/*
 * Reads and writes Agenda rows in the local SQLite database through DBFlow query builders, for
 * callers that cache agendas offline.
 */
package id.or.welnerel.agendaapp.data.agenda;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class AgendaLocal implements AgendaDataSource {
    @Override
    public void load(@NotNull LoadCallback callback) {

        // Selects every Agenda row with no filter or ordering and hands the whole list to the
        // callback synchronously on the calling thread.
        List<Agenda> agenda = SQLite.select().
                from(Agenda.class).
                queryList();
        callback.onLoaded(agenda);
    }

    @Override
    public void isCheckedIn(int id, @NotNull IsCheckedinCallback callback) {

    }

    @Override
    public void checkin(int id, double lat, double lng, @NotNull CheckinCallback callback) {

    }

    @Override
    public void loadParticipant(int id, @NotNull LoadPartcipantCallback callback) {

    }

    public boolean save(Agenda agenda){
        // Returns true only when the insert reports a positive row id; the table's primary key is
        // id, so a second insert of the same id cannot add a second row.
        return agenda.insert() > 0;
    }

    public boolean isExist(int id){
        // Counts the rows whose id matches, so the result is true for one or more matches.
        return SQLite.select().
                from(Agenda.class).
                where(Agenda_Table.id.eq(id)).count() > 0;
    }

    public void delete(){
        // Removes every Agenda row, with no condition.
        SQLite.delete(Agenda.class).execute();
    }
}
