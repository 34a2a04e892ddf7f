/*
 * Carries one product's award as Gson reads it from snake_case JSON keys. It maps that award field
 * for field into a ProductAwardEntity, with no lookups or computed values.
 */
package app.award.dto

import app.award.ProductAwardEntity
import com.google.gson.annotations.SerializedName

data class ProductsAwardsDto(
    @SerializedName("product_id")
    val productId: Int,
    @SerializedName("award_id")
    val awardId: Int,
    @SerializedName("leaf_award_id")
    val leafAwardId: Int?,
    @SerializedName("award_full_name")
    val awardFullName: String,
    @SerializedName("category_desc")
    val categoryDesc: String,
    @SerializedName("category_full_name")
    val categoryFullName: String?,
    @SerializedName("is_legacy")
    val isLegacy: Boolean
) {
    /**
     * The nullable leafAwardId and categoryFullName pass through unchanged as null. No defaults
     * are filled in, unlike AwardProductDto's capacity handling.
     */
    fun toEntity() = ProductAwardEntity(
        productId = productId,
        awardId = awardId,
        leafAwardId = leafAwardId,
        awardFullName = awardFullName,
        categoryDesc = categoryDesc,
        categoryFullName = categoryFullName,
        isLegacy = isLegacy
    )
}
