package dto

import com.google.gson.annotations.SerializedName

/** Body of POST votes/{vote_id}/casts: the option voted for. */
data class CastVoteRequest(
    @SerializedName("vote_option_id") val voteOptionId: Int,
)
