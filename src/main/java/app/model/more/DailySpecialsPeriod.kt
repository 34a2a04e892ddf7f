/*
 * Carries a daily-specials start, end and server reference time, plus two millisecond clock
 * corrections.
 */
package app.model.more

data class DailySpecialsPeriod(val startAt: String,
                          val endAt: String,
                          val referenceNow: String,
                          val timeCorrection: Long,
                          val timeChangeCorrection: Long) {
    companion object
}
