package model

import app.vote.model.UserVoteEntity

/**
 * Result of loading one vote. A 404 with a readable error body becomes NotFoundError; any other
 * failure is kept in ServerError.
 */
sealed class GetVoteResult {
    data class Success(val vote: UserVoteEntity) : GetVoteResult()
    data class ServerError(val throwable: Throwable) : GetVoteResult()
    data object NotFoundError : GetVoteResult()
}
