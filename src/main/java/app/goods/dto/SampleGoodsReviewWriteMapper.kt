/*
 * Turns a domain product entry into a request item holding only its product id and satisfaction
 * flag.
 */
package app.goods.dto

import app.product3.SampleGoodsProductEntity

fun SampleGoodsProductEntity.toDto(): SampleGoodsReviewWriteRequestDto.ProductDto {
    return SampleGoodsReviewWriteRequestDto.ProductDto(
        productId = product.id,
        satisfaction = satisfaction,
    )
}
