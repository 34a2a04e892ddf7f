package app.user

/**
 * A user's point amount; -1 stands for "not loaded yet" or "failed to load".
 */
data class CharCounter(
    val amount: Int,
)
