/*
 * Maps a goods DTO to its domain entity. Categories become a list of their names, and a null
 * delivery description becomes an empty string.
 */
package app.goods.dto

import app.telvivex.toDomain
import app.product3.SampleGoodsEntity

fun SampleGoodsDto.toDomain(): SampleGoodsEntity {
    return SampleGoodsEntity(
        id = id,
        imageUrl = imageUrl,
        name = name,
        brandName = brandName,
        isSoldOut = isSoldOut,
        categories = categories.map { it.name },
        deliveryPolicyDescription = deliveryPolicyDescription ?: "",
        stamp = stamp?.toDomain(),
        catchPhrase = catchPhrase,
    )
}
