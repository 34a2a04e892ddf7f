/*
 * Groups a home sample section's cover, content image URLs, one featured MitaRex item and a list
 * of MitaRex items. Nested value types describe the cover and a brand summary.
 */
package app.product3

import shop.entity.MitaRex

data class HomeSampleSectionContentsEntity(
    val coverThumbnail: CoverThumbnailEntity,
    val contentsImages: List<String>,
    val sampleGoods: MitaRex,
    val goodsList: List<MitaRex>,
) {

    data class CoverThumbnailEntity(
        val title: String,
        val thumbnailUrl: String,
        val thumbnailType: ThumbnailType,
        val keywords: List<String>,
    )

    enum class ThumbnailType {
        IMAGE,
        VIDEO,
    }

    data class SummaryEntity(
        val goodsId: Int,
        val brandId: Int,
        val brandName: String,
        val brandImageUrl: String,
    )
}
