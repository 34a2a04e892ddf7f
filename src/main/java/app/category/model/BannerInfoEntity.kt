/*
 * Immutable banner description: style colors, a two-part title, an optional premium emblem and the
 * advertised product's details.
 */
package app.category.model

data class BannerInfoEntity(
    val styleInfo: StyleInfo,
    val titleInfo: TitleInfo,
    val premiumInfo: PremiumInfo?,
    val productType: String,
    val productImageUrl: String,
    val brandName: String,
    val adProductName: String
) {
    data class StyleInfo(
        val bgColor: String,
        val accentColor: String,
    )
    data class TitleInfo(
        val first: String,
        val second: String,
    )
    /**
     * Nullable in the banner, so a banner may have no emblem.
     */
    data class PremiumInfo(
        val emblemImageUrl: String,
    )
}
