/*
 * Converts ISO instants into localized date strings and splits a duration into totals per time
 * unit.
 */
package app.imageloading

import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

object DateTimeUtils {
    /**
     * Instant.parse throws DateTimeParseException on text that is not an ISO instant. The date is
     * then taken in the device's time zone, so a time near midnight UTC can land on the
     * neighbouring day.
     */
    fun formatIsoDate(dateString: String): String {

        val locale = Locale.getDefault()

        // Parse the ISO 8601 date string
        val instant = Instant.parse(dateString)

        // Convert to local date
        val localDate = instant.atZone(ZoneId.systemDefault()).toLocalDate()

        // Format the date in the locale's medium date style
        return localDate.format(DateTimeFormatter.ofLocalizedDate(
            FormatStyle.MEDIUM).withLocale(locale))
    }

    // Breaks the duration between two times down into days, hours, minutes, seconds, weeks, months and years
    fun getTimeBreakdown(start: OffsetDateTime, end: OffsetDateTime?): Map<String, Long> {
        // Each value is the whole duration in that unit, not a remainder: 90 minutes gives hours
        // 1, minutes 90, seconds 5400 and days 0. Weeks, months and years divide whole days by 7,
        // 30 and 365, truncating the result.
        val duration = Duration.between(start, end)

        return mapOf(
            "days" to duration.toDays(),
            "hours" to duration.toHours(),
            "minutes" to duration.toMinutes(),
            "seconds" to duration.seconds,
            "weeks" to duration.toDays()/7,
            "months" to duration.toDays()/30,
            "years" to duration.toDays()/365
        )
    }
}
