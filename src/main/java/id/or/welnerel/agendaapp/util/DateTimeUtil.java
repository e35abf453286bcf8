/*
 * Converts the server's date text to Indonesian day and date text and back, all through one
 * parse-then-format helper that falls back to the input. It also measures milliseconds to a given
 * moment.
 */
package id.or.welnerel.agendaapp.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Dates of the agenda. The server sends tanggal as FORMAT_DEFAULT; screens show it as day and date.
 */
public class DateTimeUtil {
    /**
     * "in" is the language code Java uses for Indonesian, so day and month names come out in
     * Indonesian.
     */
    private static final Locale LOCALE = new Locale("in", "ID");
    private static final String FORMAT_DEFAULT = "yyyy-MM-dd";
    private static final String FORMAT_DATE = "dd MMMM yyyy";
    private static final String FORMAT_DAY = "EEEE";
    /**
     * The server's date pattern plus 24-hour time with seconds.
     */
    private static final String FORMAT_DATE_TIME = FORMAT_DEFAULT + " HH:mm:ss";

    /**
     * "2026-12-15" becomes "15 Desember 2026".
     */
    public static String convertStringDayDateTimeToDate(String date) {
        return convert(date, FORMAT_DEFAULT, FORMAT_DATE);
    }

    /**
     * "2026-12-15" becomes "Selasa".
     */
    public static String convertStringDayDateTimeToDay(String date) {
        return convert(date, FORMAT_DEFAULT, FORMAT_DAY);
    }

    /**
     * The shown date back to the server's format: "15 Desember 2026" becomes "2026-12-15".
     */
    public static String convertToDefaultFormatDate(String date) {
        return convert(date, FORMAT_DATE, FORMAT_DEFAULT);
    }

    /**
     * Milliseconds from now until dateTime ("2026-12-15 08:30:00"); negative once it has passed.
     */
    public long getTimeDiff(String dateTime) throws ParseException {
        // Parsed in the device's default time zone, since the format sets none; unlike the
        // converters this needs an instance and throws ParseException on text in another pattern.
        return new SimpleDateFormat(FORMAT_DATE_TIME, LOCALE).parse(dateTime).getTime() - System.currentTimeMillis();
    }

    // A text in another format is shown as it came.
    private static String convert(String date, String from, String to) {
        try {
            // New formatters on each call share no state between threads; parsing is lenient by
            // default, so a month 13 rolls into the next year rather than failing.
            return new SimpleDateFormat(to, LOCALE).format(new SimpleDateFormat(from, LOCALE).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
