/*
 * One downloadable material of an agenda, read-only here: Gson fills its title, description and
 * link, and Parceler carries it between screens.
 */
package id.or.welnerel.agendaapp.data.agenda.materi;

import org.parceler.Parcel;

@Parcel
public class Materi {
    String title;
    String description;
    String linkDownload;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLinkDownload() {
        return linkDownload;
    }
}
