/*
 * Gson-mapped response holding a title and the list of recommended ad products under it.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class AdProductRecommendResponse(
    @SerializedName("title")
    val title: String,

    @SerializedName("products")
    val products: List<AdProductRecommend>
)
