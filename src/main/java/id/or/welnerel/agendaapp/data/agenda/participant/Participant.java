/*
 * One participant as the server sends it; there are no setters, so only Gson's field filling and
 * Parceler give it values.
 */
package id.or.welnerel.agendaapp.data.agenda.participant;

import org.parceler.Parcel;

@Parcel
public class Participant {
    String nama;
    String nik;
    String presenceStatus;
    String status;

    public String getNama() {
        return nama;
    }

    public String getNik() {
        return nik;
    }

    public String getPresenceStatus() {
        return presenceStatus;
    }

    public String getStatus() {
        return status;
    }
}
