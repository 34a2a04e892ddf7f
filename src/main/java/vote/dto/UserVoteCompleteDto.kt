/*
 * Gson response model for a completed user vote: per-option counts, the option the user chose and
 * the total count. toEntity converts it into the domain VoteResult.Success. The outer toEntity
 * hands each option to Option.toEntity, so the list keeps its size and order.
 */
package vote.dto

import app.vote.model.VoteResult
import com.google.gson.annotations.SerializedName

data class UserVoteCompleteDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("options")
    val options: List<Option>,
    @SerializedName("user_vote_option_id")
    val userVoteOptionId: Int,
    @SerializedName("total_vote_count")
    val totalVoteCount: Int,
) {
    fun toEntity() : VoteResult.Success {
        return VoteResult.Success(
            id = id,
            options = options.map { it.toEntity() },
            userVoteOptionId = userVoteOptionId,
            totalVoteCount = totalVoteCount
        )
    }

    /**
     * imageUrl may be null, and toEntity passes it through unchanged, as it does every other
     * field.
     */
    data class Option(
        @SerializedName("id")
        val id: Int,
        @SerializedName("text")
        val text: String,
        @SerializedName("image_url")
        val imageUrl: String?,
        @SerializedName("vote_count")
        val voteCount: Int,
    ) {
        fun toEntity() : VoteResult.Success.Option {
            return VoteResult.Success.Option(
                id = id,
                text = text,
                imageUrl = imageUrl,
                voteCount = voteCount,
            )
        }
    }
}
