package summary

import app.product3.HomeSampleSectionContentsEntity
import app.ui.listener.SaleGoods

/** Maps a sample content to its summary; the preview starts empty (HomeSampleViewModel sets it). */
object SummaryMapper {
    fun map(contents: HomeSampleSectionContentsEntity): RelatedGoodsSummary = RelatedGoodsSummary(
        coverThumbnail = contents.coverThumbnail,
        imageUrls = contents.contentsImages,
        goods = contents.sampleGoods,
        preview = "",
        sampleGoods = SaleGoods.fromDetail(contents.sampleGoods),
        goodsList = contents.goodsList.map { SaleGoods.fromDetail(it) },
    )
}
