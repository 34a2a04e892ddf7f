package app.dto

import com.google.gson.annotations.SerializedName

/**
 * The signed-in user's current point balance.
 */
data class UserPointDto(
    @SerializedName("point")
    val point: Int
)
