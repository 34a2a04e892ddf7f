/*
 * Maps a random banner ad read from JSON into a BannerAdsRandomAdEntity; adPurchaseId is the only
 * nullable field.
 */
package banner

import banner.ads.BannerAdsRandomAdEntity
import com.google.gson.annotations.SerializedName

data class BannerAdsRandomAdDto(
    @SerializedName("ad_tracking_id")
    val adTrackingId: String,

    @SerializedName("banner_image_url")
    val bannerImageUrl: String,

    @SerializedName("ad_purchase_id")
    val adPurchaseId: Int?,

    @SerializedName("landing_link")
    val landingLink: String
) {
    /**
     * The arguments are positional, and landingLink comes before adPurchaseId, which is not the
     * order the properties are declared in.
     */
    fun toDomain() = BannerAdsRandomAdEntity(
        adTrackingId,
        bannerImageUrl,
        landingLink,
        adPurchaseId
    )
}
