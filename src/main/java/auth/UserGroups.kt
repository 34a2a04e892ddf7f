package auth

import com.google.gson.annotations.SerializedName

/** The signed-in user's profile groups as the old-user update screen reads them: its nickname. */
data class UserGroups(
    @SerializedName("nickname") val nickname: String,
)
