/*
 * Wraps the optional premium banner ad, which is null when the JSON lacks it.
 */
package app.event.content

import com.google.gson.annotations.SerializedName

data class PremiumDADto(
    @SerializedName("premium_banner_ad") var premiumBannerAd: PremiumBannerAdDto?
)
