package shop.entity

/**
 * Period of a daily-specials sale as the server sends it: start, end and the server's own "now",
 * all ISO-8601 strings with offset (toDailySpecialsPeriod parses referenceNow).
 */
data class DailySpecialsMetaModel(
    val startAt: String,
    val endAt: String,
    val referenceNow: String,
)
