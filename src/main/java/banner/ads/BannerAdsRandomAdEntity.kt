/*
 * Holds one banner ad's tracking id, image URL, landing link and nullable purchase id.
 */
package banner.ads

data class BannerAdsRandomAdEntity(
    val adTrackingId: String,
    val bannerImageUrl: String,
    val landingLink: String,
    val adPurchaseId: Int?
)
