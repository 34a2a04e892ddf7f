/*
 * Gson DTO holding a review id and nested log data with a product id, a brand id and a category
 * code; toModel flattens both levels into one CategoryInfo.
 */
package review2

import com.google.gson.annotations.SerializedName
import review.CategoryInfo

data class ReviewWriteResponseDto(
    @SerializedName("review_id")
    val reviewId: Int,

    @SerializedName("log_data")
    val logData: LogData,
) {
    data class LogData(
        @SerializedName("product_id")
        val productId: Int,

        @SerializedName("brand_id")
        val brandId: Int,

        @SerializedName("category_code")
        val categoryCode: String,
    )

    /**
     * Takes reviewId from the top level and the other three fields from logData.
     */
    fun toModel(): CategoryInfo {
        return CategoryInfo(
            reviewId = reviewId,
            productId = logData.productId,
            brandId = logData.brandId,
            categoryCode = logData.categoryCode,
        )
    }
}
