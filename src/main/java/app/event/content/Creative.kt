/*
 * Holds a creative's id, mapped to index, and its cover image URL.
 */
package app.event.content

import com.google.gson.annotations.SerializedName

data class Creative(
    @SerializedName("id")
    val index: Int,
    @SerializedName("cover_image_url")
    val coverImageUrl: String,
)
