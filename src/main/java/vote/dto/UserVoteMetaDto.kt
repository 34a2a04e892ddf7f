/*
 * Gson response model for the remaining vote count and recent voter nicknames, passed in that
 * order into UserVoteMetaEntity by toEntity.
 */
package vote.dto

import app.vote.model.UserVoteMetaEntity
import com.google.gson.annotations.SerializedName

data class UserVoteMetaDto(
    @SerializedName("remaining_vote_count")
    val remainingVoteCount: Int,
    @SerializedName("recent_voter_nicknames")
    val recentVoterNicknames: List<String>
) {
    fun toEntity()
        = UserVoteMetaEntity(
            remainingVoteCount,
            this.recentVoterNicknames
        )
}
