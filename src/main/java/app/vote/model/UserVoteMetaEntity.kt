/*
 * Carries how many votes remain plus the nicknames of recent voters.
 */
package app.vote.model

data class UserVoteMetaEntity(
    val remainingVoteCount: Int,
    val recentVoterNicknames: List<String>
)
