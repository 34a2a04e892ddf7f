/*
 * Brand id, name and image URL, nested inside each NewMakeupCardDto.
 */
package app.makeup

import com.google.gson.annotations.SerializedName

data class Brand(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("image_url") val imageUrl: String,
)
