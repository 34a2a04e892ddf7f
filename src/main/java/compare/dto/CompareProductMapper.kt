/*
 * Converts between CompareProductEntity and CompareProductDto in both directions, copying the same
 * five fields, so converting one way and back gives the same field values.
 */
package compare.dto

import app.search.entity.CompareProductEntity

fun CompareProductEntity.toCompareProductDto(): CompareProductDto {
    return CompareProductDto(
        productId = productId,
        encryptedProductId = encryptedProductId,
        subProductId = subProductId,
        imageUrl = imageUrl,
        productType = productType
    )
}

/**
 * Nullable subProductId and imageUrl stay null across the conversion.
 */
fun CompareProductDto.toCompareProduct(): CompareProductEntity {
    return CompareProductEntity(
        productId = productId,
        encryptedProductId = encryptedProductId,
        subProductId = subProductId,
        imageUrl = imageUrl,
        productType = productType
    )
}
