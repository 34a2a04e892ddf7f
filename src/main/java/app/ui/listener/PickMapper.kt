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
        // companion factory, called with its default options
        saleGoods = SaleGoods.fromDetail(saleGoods)
    )
}
