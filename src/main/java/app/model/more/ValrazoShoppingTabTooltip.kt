/*
 * Holds a shopping-tab tooltip that is visible only when today falls within its date range and its
 * text is not blank.
 */
package app.model.more

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

data class ValrazoShoppingTabTooltip(
    val startDate: String,
    val endDate: String,
    val text: String
) {
    /**
     * Evaluated once at construction, so an instance keeps its first answer after the day changes;
     * a null parse gives an empty range, a ParseException gives false.
     */
    private val isInPeriod: Boolean = try {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        val startMillis = dateFormat.parse(startDate)?.time ?: Long.MAX_VALUE
        val endMillis = dateFormat.parse(endDate)?.time ?: Long.MIN_VALUE
        val todayCalendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // Both bounds parse to midnight and today is truncated to midnight, so the start and end
        // days are both included.
        todayCalendar.time.time in startMillis..endMillis
    } catch (e: ParseException) {
        false
    }

    private val hasText: Boolean = text.isNotBlank()

    val isVisible
        get() = isInPeriod && hasText

    /**
     * Compares the raw date strings only and ignores the text.
     */
    fun hasSamePeriod(other: ValrazoShoppingTabTooltip) =
        startDate == other.startDate && endDate == other.endDate
}
