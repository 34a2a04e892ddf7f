package app.date

/**
 * A calendar day (month 1-12) without time or zone, as entered for a birth date.
 */
data class CalendarDate(
    val year: Int,
    val month: Int,
    val day: Int,
)
