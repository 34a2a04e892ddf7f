package model

/**
 * Result of taking back a cast vote. NotFound is a 404, NotVoted a 409 with code 61387.
 */
sealed class UnvoteResult {
    data object Success : UnvoteResult()
    data class ServerError(val throwable: Throwable) : UnvoteResult()
    data object NotFound : UnvoteResult()
    data object NotVoted : UnvoteResult()
}
