package app.event.content

import app.category.model.BannerInfoEntity
import com.google.gson.annotations.SerializedName

data class BannerInfoDto(
    @SerializedName("style_info")
    private val styleInfo: StyleInfo,
    @SerializedName("title_info")
    private val titleInfo: TitleInfo,
    @SerializedName("premium_banner_info")
    private val premiumInfo: PremiumInfo?,
    @SerializedName("product_type")
    private val productType: String,
    @SerializedName("product_image_url")
    private val productImageUrl: String,
    @SerializedName("brand_name")
    private val brandName: String,
    @SerializedName("ad_product_name")
    private val adProductName: String,
) {

    /**
     * A missing premium_banner_info becomes a null premium entry in the result. Style and title
     * are converted unconditionally, and the positional arguments must follow BannerInfoEntity's
     * constructor order.
     */
    fun toDomain(): BannerInfoEntity {
        return BannerInfoEntity(
            styleInfo.toDomain(),
            titleInfo.toDomain(),
            premiumInfo?.toDomain(),
            productType,
            productImageUrl,
            brandName,
            adProductName
        )
    }

    /**
     * Holds the banner's bg_color and accent_color strings.
     */
    data class StyleInfo(
        @SerializedName("bg_color")
        private val bgColor: String,
        @SerializedName("accent_color")
        private val accentColor: String,
    ) {
        fun toDomain() = BannerInfoEntity.StyleInfo(bgColor, accentColor)
    }

    /**
     * Holds the two title lines, first and second.
     */
    data class TitleInfo(
        @SerializedName("first")
        private val first: String,
        @SerializedName("second")
        private val second: String,
    ) {
        fun toDomain() = BannerInfoEntity.TitleInfo(first, second)
    }

    data class PremiumInfo(
        @SerializedName("emblem_image_url")
        private val emblemImageUrl: String,
    ) {
        fun toDomain() = BannerInfoEntity.PremiumInfo(emblemImageUrl)
    }
}
