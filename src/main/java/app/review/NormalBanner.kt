/*
 * A home banner with title texts, a title exposure flag, a theme and a gradient flag.
 */
package app.review

data class NormalBanner(
    val id: Int,
    val mainImageUrl: String,
    val landingLink: String,
    val titleInfo: TitleInfo,
    val styleInfo: StyleInfo
): LabeledValue {

    /**
     * The label is the landing link, so banners that share a link also share a label.
     */
    override fun getLabel(): String = this.landingLink

    data class TitleInfo(
        val firstTitle: String,
        val secondTitle: String,
        val subTitle: String?,
        val isExposeTitle: Boolean
    )

    data class StyleInfo(
        val theme: String,
        val useBackgroundGradient: Boolean
    )
}
