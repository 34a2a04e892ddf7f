/*
 * Gson-mapped set of five promotional texts, copied unchanged into PigmentPromotionTextEntity.
 */
package app.pigment.dto

import com.google.gson.annotations.SerializedName
import pigment3.PigmentPromotionTextEntity

data class PigmentPromotionTextDto(
    @SerializedName("reward_point_text") val rewardPointText: String,
    @SerializedName("reward_point_banner_text") val rewardPointBannerText: String,
    @SerializedName("add_new_image_text") val addNewImageText: String,
    @SerializedName("empty_images_text") val emptyImagesText: String,
    @SerializedName("new_featured_products_text") val newFeaturedProductsText: String,
) {
    /**
     * All arguments are positional Strings, so their order must match the entity constructor
     * exactly or the texts swap without a compile error.
     */
    fun toDomain() = PigmentPromotionTextEntity(
        rewardPointText,
        rewardPointBannerText,
        addNewImageText,
        emptyImagesText,
        newFeaturedProductsText
    )
}
