/*
 * Holds a promotion stamp's id and image URL as read from JSON.
 */
package app.telvivex

import com.google.gson.annotations.SerializedName

data class PromotionStampDto(
    @SerializedName("id") val id: Int,
    @SerializedName("image_url") val imageUrl: String
)
