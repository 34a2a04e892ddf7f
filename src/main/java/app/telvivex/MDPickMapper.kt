/*
 * Converts a pick DTO to its domain entity, using the toModel that with(SaleGoodsDto) brings into
 * scope for the nested goods.
 */
package app.telvivex

import shop.entity.MDPickEntity

fun MDPickDto.toDomain(): MDPickEntity =
    MDPickEntity(
        pickId = pickId,
        title = title,
        subTitle = subTitle,
        saleGoods = with(SaleGoodsDto) { saleGoods.toModel() }
    )
