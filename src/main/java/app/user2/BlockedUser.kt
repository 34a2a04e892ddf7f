package app.user2

import com.google.gson.annotations.SerializedName

/**
 * A row of the block_user table (and the body of the block endpoints): the block's own id and the
 * id of the user who is blocked.
 */
data class BlockedUser(
    @SerializedName("id") val id: Int,
    @SerializedName("blocked_user_id") val blockedUserId: Int,
)
