package mapper

import app.product3.GoodsPage
import kr.co.dralero.valrazo.presentation.sample.model.SampleGroup
import kr.co.dralero.valrazo.presentation.sample.model.toSampleGoods

/**
 * Maps one page of the grouped sample list to a group card. The page carries no title or subtitle,
 * so both stay empty and the card shows its goods only.
 */
object GoodsPageMapper {
    fun map(page: GoodsPage): SampleGroup =
        SampleGroup(
            title = "",
            subtitle = "",
            goods = page.goods.map { it.toSampleGoods("") },
        )
}
