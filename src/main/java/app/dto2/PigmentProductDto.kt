/*
 * Holds a Gson-mapped product reference with an id and an image URL.
 */
package app.dto2

import com.google.gson.annotations.SerializedName

data class PigmentProductDto(
    @SerializedName("id") val id: Int,
    @SerializedName("image_url") val imageUrl: String,
)
