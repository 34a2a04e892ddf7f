/*
 * Immutable model of the home banner area: an optional popup-store banner plus a list of normal
 * banners, each grouping title, style, logo or label data in nested classes.
 */
package app.home.entity

data class HomeBannerEntity(
    val popupStoreBannerEntity: PopupStoreBannerEntity?,
    val normalBannerEntities: List<NormalBannerEntity>,
) {
    data class NormalBannerEntity(
        val id: Int,
        val mainImageUrl: String,
        val landingLink: String,
        val titleInfo: TitleInfo,
        val styleInfo: StyleInfo,
    ) {
        data class TitleInfo(
            val firstTitle: String,
            val secondTitle: String,
            val subTitle: String?,
            val isExposeTitle: Boolean,
        )

        data class StyleInfo(
            val theme: String,
            val useBackgroundGradient: Boolean,
        )
    }

    data class PopupStoreBannerEntity(
        val adPurchaseId: Int,
        val eventId: Int,
        val landingLink: String,
        val mainImageUrl: String,
        val homeGnbImageUrl: String,
        val logoInfo: LogoInfo,
        val labelInfo: LabelInfo,
        val styleInfo: StyleInfo,
    ) {
        data class LogoInfo(
            val type: String,
            val imageUrl: String,
        )

        data class LabelInfo(
            val left: String,
            val middle: String,
            val right: String,
        )

        /**
         * Holds only a theme, unlike the normal banner's StyleInfo, which also carries a gradient
         * flag.
         */
        data class StyleInfo(
            val theme: String,
        )
    }
}
