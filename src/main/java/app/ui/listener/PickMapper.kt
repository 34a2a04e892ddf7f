package app.ui.listener

import shop.entity.MDPickEntity

/**
 * The entity's pickId becomes id, and title and subTitle carry over unchanged.
 */
fun MDPickEntity.map(): MDPick {
    return MDPick(
        id = pickId,
        title = title,
        subTitle = subTitle,
        // companion extension, called with its default options
        saleGoods = with(SaleGoods) { saleGoods.fromDetail() }
    )
}
