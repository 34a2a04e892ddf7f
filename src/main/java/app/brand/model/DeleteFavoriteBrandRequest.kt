/*
 * Request body listing brand ids to remove from favorites, with a delete-all flag that defaults to
 * false.
 */
package app.brand.model

import com.google.gson.annotations.SerializedName

data class DeleteFavoriteBrandRequest(
    @SerializedName(value = "brand_id")
    val brandIndex: List<Int>,
    @SerializedName(value = "delete_all")
    val isDeleteAll: Boolean = false,
)
