/*
 * Carries one event ad inside a premium banner and copies it field by field into
 * PremiumBannerAdEventEntity; eventId and adId are nullable, while the other fields pass through
 * as strings.
 */
package app.event.content

import app.category.model.PremiumBannerAdEventEntity
import com.google.gson.annotations.SerializedName

data class PremiumBannerAdEventDto(
    @SerializedName("event_id") private var eventId: String?,
    @SerializedName("ad_id") private var adId: String?,
    @SerializedName("ad_type") private var adType: String,
    @SerializedName("product_name") private var productName: String,
    @SerializedName("product_description") private var productDescription: String,
    @SerializedName("product_image_url") private var productImageUrl: String
) {
    /**
     * Nothing is converted or validated here, and adType stays raw text.
     */
    fun toEvent(): PremiumBannerAdEventEntity =
        PremiumBannerAdEventEntity(
            eventId = eventId,
            adId = adId,
            adType = (adType),
            productName = productName,
            productDescription = productDescription,
            productImageUrl = productImageUrl
        )

}
