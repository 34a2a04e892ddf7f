/*
 * Winner status record; hasTargetDate is true whenever targetDate is non-empty.
 */
package app.profile

data class WinnerTarget(
    val targetDate: String,
    val isApplied: Boolean,
    val hasWon: Boolean,
    val hasWonHistory: Boolean,
    val step: Int,
) {
    val hasTargetDate: Boolean = targetDate.isNotEmpty()
}
