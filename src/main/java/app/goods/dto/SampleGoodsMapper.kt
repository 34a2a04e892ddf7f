package app.goods.dto

import app.category.Category
import app.telvivex.toDomain
import app.product3.SampleGoodsEntity

fun SampleGoodsDto.toDomain(): SampleGoodsEntity {
    // A missing delivery policy becomes an empty string, while a missing catch phrase stays null.
    return SampleGoodsEntity(
        goodsId = id,
        imageUrl = imageUrl,
        goodsName = name,
        brandName = brandName,
        soldOut = isSoldOut,
        categories = categories.map { Category.toDomain(it) },
        deliveryPolicyDescription = deliveryPolicyDescription ?: "",
        stamp = stamp?.toDomain(),
        catchPhrase = catchPhrase,
    )
}
