/*
 * A premium banner ad with a tracking id, title, content, cover image and its list of event ads.
 */
package app.category.model

data class PremiumBannerAdEntity(
    val adTrackingId: String,
    val title: String,
    val content: String,
    val coverImageUrl: String,
    val eventAds: List<PremiumBannerAdEventEntity>
)
