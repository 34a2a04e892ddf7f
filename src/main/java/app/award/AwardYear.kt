package app.award

/**
 * A year of the beauty awards; legacy years (before the current format) open the old award pages.
 */
data class AwardYear(
    val id: Int,
    val year: Int,
    val isLegacy: Boolean
)
