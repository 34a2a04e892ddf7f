/*
 * Holds a goods summary: a top-priority image URL, which may be null, and the total count.
 */
package app.telvivex

import com.google.gson.annotations.SerializedName

data class OrderableGoodsStatDto(
    @SerializedName("top_priority_image_url") val thumbnailImage: String?,
    @SerializedName("total_count") val count: Int
)
