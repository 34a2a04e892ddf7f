/*
 * A popup store home banner with ad purchase and event ids, a logo, three label texts and a theme.
 */
package app.review

data class PopupStoreBanner(
    val adPurchaseId: Int,
    val eventId: Int,
    val landingLink: String,
    val mainImageUrl: String,
    val homeGnbImageUrl: String,
    val logoInfo: LogoInfo,
    val labelInfo: LabelInfo,
    val styleInfo: StyleInfo
): LabeledValue {

    /**
     * As in NormalBanner, the landing link serves as the label.
     */
    override fun getLabel(): String = this.landingLink

    data class LogoInfo(
        val type: String,
        val imageUrl: String
    )

    data class LabelInfo(
        val left: String,
        val middle: String,
        val right: String
    )

    data class StyleInfo(
        val theme: String
    )
}
