/*
 * One agenda event as it moves between the server, the DBFlow cache and the screens. Gson fills
 * its fields by name from the JSON inside AgendaResponse, so each field name must match a JSON
 * key. Parceler carries it between activities. Besides plain accessors, it fills two TextViews:
 * one with day, date and hours built through DateTimeUtil, the other with the status text on a
 * background chosen from that status.
 */
package id.or.welnerel.agendaapp.data.agenda;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.raizlabs.android.dbflow.structure.BaseModel;

import id.or.welnerel.agendaapp.R;
import id.or.welnerel.agendaapp.data.agenda.materi.Materi;
import id.or.welnerel.agendaapp.util.ConstantUtil;
import id.or.welnerel.agendaapp.util.DateTimeUtil;

import org.parceler.Parcel;

import java.util.List;

/**
 * An event of the agenda. Its columns are those of Agenda_Table; materi comes only from the server
 * and is not stored.
 */
@Parcel
public class Agenda extends BaseModel {
    /**
     * Boxed, so it stays null until set; the cache and the tests match agendas by this value.
     */
    Integer id;
    String nama;
    String description;
    String poster;
    String lokasi;
    /**
     * Coordinates are kept as text as sent; nothing here parses them.
     */
    String lng;
    String lat;
    /**
     * Expected as yyyy-MM-dd; DateTimeUtil returns any other text unchanged, so such a value shows
     * raw as both day and date.
     */
    String tanggal;
    /**
     * Shown as given; the tests use hours and minutes, such as 08:00, and the check-in status adds
     * ":00" seconds to it.
     */
    String jamMulai;
    String jamSelesai;
    /**
     * setStatusAgenda compares this with the ConstantUtil status texts, ignoring case.
     */
    String status;
    String tempat;
    /**
     * Gson leaves this null when the JSON has no materi key.
     */
    List<Materi> materi;

    /**
     * Shows day, date and time, e.g. "Selasa, 15 Desember 2026 08:00-10:00".
     */
    public void setDateTimeAgenda(Agenda agenda, TextView textView) {
        // Reads the agenda passed in rather than this object, so any instance can format another
        // agenda.
        String date = agenda.getTanggal();
        // A null jamMulai or jamSelesai shows as the text null, because string concatenation does
        // not skip it.
        textView.setText(DateTimeUtil.convertStringDayDateTimeToDay(date) + ", "
                + DateTimeUtil.convertStringDayDateTimeToDate(date) + " "
                + agenda.getJamMulai() + "-" + agenda.getJamSelesai());
    }

    /**
     * Shows the status text on its colour: ongoing green, next event grey, done or absent red.
     */
    public void setStatusAgenda(Context context, String status, TextView textView) {
        // The default background covers next event and every unmatched status, null included,
        // because the constant's equalsIgnoreCase returns false for null instead of throwing.
        int background = R.drawable.background_def_withrad;
        if (ConstantUtil.STATUS_ONGOING.equalsIgnoreCase(status)) {
            background = R.drawable.background_success_withrad;
        } else if (ConstantUtil.STATUS_DONE.equalsIgnoreCase(status) || ConstantUtil.STATUS_ABSENT.equalsIgnoreCase(status)) {
            background = R.drawable.background_error_withrad;
        }
        textView.setText(status);
        // Each call replaces the previous background, so reusing one TextView for another status
        // leaves no old colour behind.
        textView.setBackground(ContextCompat.getDrawable(context, background));
        // The text colour is the same for every status; only the background varies.
        textView.setTextColor(ContextCompat.getColor(context, R.color.colorTextAccent));
    }

    /**
     * Plain accessors follow; Kotlin reaches them as properties, as the tests do with
     * agenda.tanggal and id = 3.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getLokasi() {
        return lokasi;
    }

    public void setLokasi(String lokasi) {
        this.lokasi = lokasi;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getTanggal() {
        return tanggal;
    }

    public void setTanggal(String tanggal) {
        this.tanggal = tanggal;
    }

    public String getJamMulai() {
        return jamMulai;
    }

    public void setJamMulai(String jamMulai) {
        this.jamMulai = jamMulai;
    }

    public String getJamSelesai() {
        return jamSelesai;
    }

    public void setJamSelesai(String jamSelesai) {
        this.jamSelesai = jamSelesai;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTempat() {
        return tempat;
    }

    public void setTempat(String tempat) {
        this.tempat = tempat;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this agenda.
     */
    public List<Materi> getMateri() {
        return materi;
    }

    public void setMateri(List<Materi> materi) {
        this.materi = materi;
    }
}
