/*
 * One notification entry from the server, filled by Gson with title, description and createdAt
 * text, and parcelable through Parceler.
 */
package id.or.welnerel.agendaapp.data.notification;

import org.parceler.Parcel;

@Parcel
public class Notification {
    String title;
    String description;
    String createdAt;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
