/*
 * Gson-mapped body carrying a single like flag under the JSON key "is_like".
 */
package app.lorlezo

import com.google.gson.annotations.SerializedName

data class BeautyOnIsLikeDto(
    @SerializedName("is_like")
    var isLike: Boolean
)
