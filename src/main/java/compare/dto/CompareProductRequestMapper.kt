/*
 * Builds a request body from a CompareProductEntity, copying its id fields into the request's
 * index fields.
 */
package compare.dto

import app.search.entity.CompareProductEntity

fun CompareProductEntity.toRequestDto(): CompareProductRequestDto {
    return CompareProductRequestDto(
        productIndex = this.productId,
        encryptedProductIndex = this.encryptedProductId,
        subProductIndex = this.subProductId
    )
}
