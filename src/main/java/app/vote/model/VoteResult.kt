/*
 * Represents a vote outcome: updated options, the chosen option id and the total count on success,
 * a wrapped throwable on server failure, or not found.
 */
package app.vote.model

sealed class VoteResult {
    data class Success(
        val id: Int,
        val options: List<Option>,
        val userVoteOptionId: Int,
        val totalVoteCount: Int,
    ) : VoteResult() {
        data class Option(
            val id: Int,
            val text: String,
            val imageUrl: String?,
            val voteCount: Int,
        )
    }

    data class ServerError(val throwable: Throwable) : VoteResult()
    data object NotFoundError: VoteResult()
}
