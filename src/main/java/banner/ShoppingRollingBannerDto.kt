/*
 * Reads a rolling shopping banner from JSON, taking the image URL from either the imageUrl or the
 * image_url key, and maps it to a RollingBannerEntity.
 */
package banner

import com.google.gson.annotations.SerializedName
import shop.entity.RollingBannerEntity

data class ShoppingRollingBannerDto(
    @SerializedName("type")
    val type: String?,

    @SerializedName("link")
    val link: String,

    @SerializedName(value = "imageUrl", alternate = ["image_url"])
    val imageUrl: String,

    @SerializedName("adPurchaseIndex")
    val adPurchaseIndex: Int
) {
    /**
     * The fifth constructor argument is given positionally as the constant 0 for every banner, and
     * type is passed on even when null.
     */
    fun toDomain() = RollingBannerEntity(
        type = type,
        link = link,
        imageUrl = imageUrl,
        adPurchaseIndex = adPurchaseIndex,
        0
    )
}
