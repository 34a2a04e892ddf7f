/*
 * Gson fills these nested classes from the banner response, and toEntity copies each one field by
 * field into the matching HomeBannerEntity type, keeping no state of its own. The popup banner may
 * be null and the normal list may be absent, but every object nested below them is read without a
 * null check. Two classes share the name StyleInfoDto but are distinct types, each nested in its
 * own parent.
 */
package network.dto

import app.home.entity.HomeBannerEntity
import com.google.gson.annotations.SerializedName

/**
 * The home top banners as GET home/banners serves them: an optional popup-store banner and the
 * normal banners (fields as [HomeBannerEntity] names them).
 */
data class HomeBannerDto(
    @SerializedName("popup_store_banner") val popupStoreBanner: PopupStoreBannerDto?,
    @SerializedName("normal_banners") val normalBanners: List<NormalBannerDto>?,
) {
    /**
     * toEntity reads titleInfo and styleInfo directly, so each normal banner is expected to carry
     * both objects.
     */
    data class NormalBannerDto(
        @SerializedName("id") val id: Int,
        @SerializedName("main_image_url") val mainImageUrl: String,
        @SerializedName("landing_link") val landingLink: String,
        @SerializedName("title_info") val titleInfo: TitleInfoDto,
        @SerializedName("style_info") val styleInfo: StyleInfoDto,
    ) {
        /**
         * Only subTitle is nullable; it reaches TitleInfo as null, not as an empty string.
         */
        data class TitleInfoDto(
            @SerializedName("first_title") val firstTitle: String,
            @SerializedName("second_title") val secondTitle: String,
            @SerializedName("sub_title") val subTitle: String?,
            @SerializedName("is_expose_title") val isExposeTitle: Boolean,
        )

        /**
         * Unlike the popup banner's style, this one also carries the gradient flag.
         */
        data class StyleInfoDto(
            @SerializedName("theme") val theme: String,
            @SerializedName("use_background_gradient") val useBackgroundGradient: Boolean,
        )
    }

    /**
     * toEntity dereferences logoInfo, labelInfo and styleInfo, so all three must be present.
     */
    data class PopupStoreBannerDto(
        @SerializedName("ad_purchase_id") val adPurchaseId: Int,
        @SerializedName("event_id") val eventId: Int,
        @SerializedName("landing_link") val landingLink: String,
        @SerializedName("main_image_url") val mainImageUrl: String,
        @SerializedName("home_gnb_image_url") val homeGnbImageUrl: String,
        @SerializedName("logo_info") val logoInfo: LogoInfoDto,
        @SerializedName("label_info") val labelInfo: LabelInfoDto,
        @SerializedName("style_info") val styleInfo: StyleInfoDto,
    ) {
        /**
         * Its two fields reach LogoInfo positionally, type first.
         */
        data class LogoInfoDto(
            @SerializedName("type") val type: String,
            @SerializedName("image_url") val imageUrl: String,
        )

        /**
         * These are passed to LabelInfo positionally, so their order must stay left, middle,
         * right.
         */
        data class LabelInfoDto(
            @SerializedName("left") val left: String,
            @SerializedName("middle") val middle: String,
            @SerializedName("right") val right: String,
        )

        /**
         * Only the theme, which becomes StyleInfo(theme).
         */
        data class StyleInfoDto(
            @SerializedName("theme") val theme: String,
        )
    }

    /** A missing normal-banner list reads as no banners. */
    fun toEntity(): HomeBannerEntity = HomeBannerEntity(
        popupStoreBannerEntity = popupStoreBanner?.let {
            // Built only when popupStoreBanner is non-null; otherwise let yields null and the
            // entity has no popup banner.
            HomeBannerEntity.PopupStoreBannerEntity(
                adPurchaseId = it.adPurchaseId,
                eventId = it.eventId,
                landingLink = it.landingLink,
                mainImageUrl = it.mainImageUrl,
                homeGnbImageUrl = it.homeGnbImageUrl,
                logoInfo = HomeBannerEntity.PopupStoreBannerEntity.LogoInfo(it.logoInfo.type, it.logoInfo.imageUrl),
                labelInfo = HomeBannerEntity.PopupStoreBannerEntity.LabelInfo(it.labelInfo.left, it.labelInfo.middle, it.labelInfo.right),
                styleInfo = HomeBannerEntity.PopupStoreBannerEntity.StyleInfo(it.styleInfo.theme),
            )
        },
        normalBannerEntities = normalBanners.orEmpty().map {
            // One entity per dto in the same order, so three banners give three entities and an
            // empty list gives none.
            HomeBannerEntity.NormalBannerEntity(
                id = it.id,
                mainImageUrl = it.mainImageUrl,
                landingLink = it.landingLink,
                titleInfo = HomeBannerEntity.NormalBannerEntity.TitleInfo(
                    firstTitle = it.titleInfo.firstTitle,
                    secondTitle = it.titleInfo.secondTitle,
                    subTitle = it.titleInfo.subTitle,
                    isExposeTitle = it.titleInfo.isExposeTitle,
                ),
                styleInfo = HomeBannerEntity.NormalBannerEntity.StyleInfo(
                    theme = it.styleInfo.theme,
                    useBackgroundGradient = it.styleInfo.useBackgroundGradient,
                ),
            )
        },
    )
}
