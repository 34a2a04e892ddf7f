/*
 * Video banner Entity that LorleZoBannerResponse.toBanner creates for video-type responses; count
 * holds adPurchaseIndex and label holds the title, exposed through getCount and getLabel.
 */
package app.lorlezo

import kr.co.dralero.valrazo.data.lorlezo.model.VideoInfo

class LorleZoVideoBanner(
    private val count: Int,
    private val label: String,
    val link: String,
    val logoImage: String,
    val image: String,
    val videoInfo: VideoInfo
) : Entity() {
    override fun getCount(): Int = count

    override fun getLabel(): String = label


    /**
     * Two banners are equal only when all six properties match, so identical responses yield equal
     * banners.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LorleZoVideoBanner) return false
        return (count == other.count
                && label == other.label
                && link == other.link
                && logoImage == other.logoImage
                && image == other.image
                && videoInfo == other.videoInfo)
    }

    /**
     * Folds in each field's hash by multiplying by 31, in the same field order as equals.
     */
    override fun hashCode(): Int {
        var result = count.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + link.hashCode()
        result = 31 * result + logoImage.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + videoInfo.hashCode()
        return result
    }

    /**
     * Prints count and label under the JSON names adPurchaseIndex and title.
     */
    override fun toString(): String =
        "LorleZoVideoBanner(adPurchaseIndex=$count, title=$label, link=$link, logoImage=$logoImage, image=$image, videoInfo=$videoInfo)"
}
