/*
 * Converts a premium banner ad read from JSON into PremiumBannerAdEntity, copying its text fields
 * and converting each nested event ad with PremiumBannerAdEventDto.toEvent.
 */
package app.event.content

import app.category.model.PremiumBannerAdEntity
import com.google.gson.annotations.SerializedName

data class PremiumBannerAdDto(
    @SerializedName("ad_tracking_id") private var adTrackingId: String,
    @SerializedName("title") private var title: String,
    @SerializedName("content") private var content: String,
    @SerializedName("cover_image_url") private var coverImageUrl: String,
    @SerializedName("event_ads") private var eventAds: List<PremiumBannerAdEventDto>
) {
    /**
     * The event ads keep their order and count, and an empty list yields an entity with no event
     * ads.
     */
    fun toBannerAd(): PremiumBannerAdEntity =
        PremiumBannerAdEntity(
            adTrackingId = adTrackingId,
            title = title,
            content = content,
            coverImageUrl = coverImageUrl,
            eventAds = eventAds.map { it.toEvent() }
        )
}
