package model

/**
 * Result of deleting one of the user's own votes. A 404 becomes NotFoundError.
 */
sealed class DeleteVoteResult {
    data object Success : DeleteVoteResult()
    data class ServerError(val throwable: Throwable) : DeleteVoteResult()
    data object NotFoundError : DeleteVoteResult()
}
