package request

import com.google.gson.annotations.SerializedName

/** Body of POST users/{user_id}/blocks: who blocks whom. */
data class UserBlockRequest(
    @SerializedName("user_id") val userId: Int,
    @SerializedName("blocked_user_id") val blockedUserId: Int,
)
