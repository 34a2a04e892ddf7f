package util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatter {
    /**
     * Epoch millis as the review lists show a date, e.g. "2024.03.05", in the device's time zone.
     */
    fun format(millis: Long): String = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(Date(millis))
}
