package app.category.model

/**
 * Whether the user has applied to an event, has won one, and has ever won.
 */
data class WinnerTargetStatus(
    val isApplied: Boolean,
    val hasWon: Boolean,
    val hasWonHistory: Boolean,
)
