package app.common

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatter {

    /** [millis] in the device's time zone, written with [pattern]. */
    fun format(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    /** A period as shown on events: "2024.03.01 ~ 2024.03.31". */
    fun formatDateRange(startMillis: Long, endMillis: Long): String =
        format(startMillis, "yyyy.MM.dd") + " ~ " + format(endMillis, "yyyy.MM.dd")
}
