/*
 * Holds one free-trial event as immutable data: two categories, an end date-time kept as a String,
 * a plain Int status, a timer label, and banner details that may be null.
 */
package app.category.model

data class FreeTrialEntity(
    val eventId: Int,
    val imageUrl: String,
    val category: Category,
    val subCategory: Category,
    val endDateTime: String,
    val status: Int,
    val timerLabel: String,
    val bannerInfo: BannerInfo?
) {
    data class Category(
        val id: Int,
        val name: String
    )

    /**
     * Colors are plain Strings and the title has two parts; only premiumInfo may be null, and
     * every other banner field is required.
     */
    data class BannerInfo(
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
            val accentColor: String
        )
        data class TitleInfo(
            val first: String,
            val second: String
        )
        data class PremiumInfo(
            val emblemImageUrl: String
        )
    }
}
