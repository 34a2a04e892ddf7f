package kr.co.dralero.valrazo.common.extension

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

object DateExtensions {

    /** Today as shown to the user, e.g. "2024.03.05". */
    fun getCurrentDate(): String = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(Date())

    /** The current local date-time in the device's time zone. */
    fun now(): LocalDateTime = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())

    fun fromEpochMillis(millis: Long, zone: TimeZone): LocalDateTime =
        Instant.fromEpochMilliseconds(millis).toLocalDateTime(zone)

    /**
     * Calendar days from [from] to today in the device's time zone: yesterday at any hour is 1,
     * earlier today is 0.
     */
    fun elapsedDays(from: LocalDateTime): Int = from.date.daysUntil(now().date)

    /**
     * Epoch millis of a server date-time: ISO with an offset ("2024-03-05T10:00:00+09:00") or
     * without one ("2024-03-05T10:00:00", read in the device's time zone). A missing or
     * unreadable value gives 0.
     */
    fun toEpochMillis(dateTime: String?): Long {
        if (dateTime.isNullOrBlank()) return 0L
        return runCatching { Instant.parse(dateTime).toEpochMilliseconds() }
            .recoverCatching {
                LocalDateTime.parse(dateTime).toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()
            }
            .getOrDefault(0L)
    }
}
