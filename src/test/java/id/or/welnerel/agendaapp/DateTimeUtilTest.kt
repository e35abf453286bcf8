/*
 * Plain JUnit checks without Robolectric. They cover the date conversions in both directions, the
 * fallback for text that is not a date, and getTimeDiff before and after a moment.
 */
package id.or.welnerel.agendaapp

import id.or.welnerel.agendaapp.util.DateTimeUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** The server's date as the screens show it, and the countdown's time to the start. */
class DateTimeUtilTest {

    @Test
    fun serverDateShowsAsDayAndDateAndGoesBack() {
        assertEquals("15 Desember 2026", DateTimeUtil.convertStringDayDateTimeToDate("2026-12-15"))
        assertEquals("Selasa", DateTimeUtil.convertStringDayDateTimeToDay("2026-12-15"))
        assertEquals("2026-12-15", DateTimeUtil.convertToDefaultFormatDate("15 Desember 2026"))
        // Text that does not parse comes back unchanged.
        assertEquals("besok", DateTimeUtil.convertStringDayDateTimeToDate("besok"))
    }

    @Test
    fun timeDiffCountsToTheMomentAndIsNegativeAfterIt() {
        val inAnHour = LocalDateTime.now().plusHours(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        // One hour is 3,600,000 ms; formatting drops milliseconds and time passes before the call,
        // so the allowed tolerance is 2,000 ms.
        assertEquals(3_600_000.0, DateTimeUtil().getTimeDiff(inAnHour).toDouble(), 2_000.0)
        // A moment in the past gives a negative difference.
        assertTrue(DateTimeUtil().getTimeDiff("2020-01-01 08:00:00") < 0)
    }
}
