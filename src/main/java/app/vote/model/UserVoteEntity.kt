/*
 * Models one user vote for display: question, raw start time string, nullable author, options with
 * counts and image URLs, the nullable chosen option id, and totals.
 */
package app.vote.model

data class UserVoteEntity(
    val id: Int,
    val question: String,
    val startDateTime: String,
    val user: User?,
    val options: List<Option>,
    val userVoteOptionId: Int?,
    val totalVoteCount: Int,
    val votePoint: Int,
    val kind: String,
    val isMyVote: Boolean,
) {
    data class User(
        val nickname: String
    )

    data class Option(
        val id: Int,
        val text: String,
        val imageUrl: String?,
        val voteCount: Int,
    )
}
