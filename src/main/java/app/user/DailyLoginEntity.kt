/*
 * Immutable pair of a login date string and its daily login count.
 */
package app.user

data class DailyLoginEntity(
    val loginDate: String,
    val dailyLoginCount: Int
)
