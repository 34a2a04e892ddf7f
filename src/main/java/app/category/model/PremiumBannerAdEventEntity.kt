/*
 * One ad entry in a premium banner: eventId and adId may be null, and every other field is
 * required.
 */
package app.category.model

data class PremiumBannerAdEventEntity(
    val eventId: String?,
    val adId: String?,
    val adType: String,
    val productName: String,
    val productDescription: String,
    val productImageUrl: String
)
