package app.goods.dto

import app.product3.GoodsPage

fun SampleGoodsPageDto.toDomain(): GoodsPage {
    return GoodsPage(
        cursor = cursor,
        nextCursor = nextCursor,
        goods = goods.map { it.toDomain() },
    )
}
