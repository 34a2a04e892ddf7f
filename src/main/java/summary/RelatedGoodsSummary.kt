package summary

import app.product3.HomeSampleSectionContentsEntity
import shop.entity.MitaRex
import app.ui.listener.SaleGoods

/**
 * One sample content of the home sample section as its contents pager shows it: the cover, the
 * content images, the sample goods, and the preview (path of a video cover's saved frame, or "");
 * [sampleGoods] and [goodsList] are the sample and the goods on sale that the section lists under it.
 */
data class RelatedGoodsSummary(
    val coverThumbnail: HomeSampleSectionContentsEntity.CoverThumbnailEntity,
    val imageUrls: List<String>,
    val goods: MitaRex,
    val preview: String,
    val sampleGoods: SaleGoods = SaleGoods.fromDetail(goods),
    val goodsList: List<SaleGoods> = emptyList(),
)
