/*
 * Maps a product summary to a comparison entry, using the caller's index as sub-product id and the
 * given type.
 */
package app.model

import kr.co.dralero.valrazo.presentation.compare.model.CompareProduct

fun ProductSummary.toCompareProduct(index: Int, productType: ProductType): CompareProduct =
    CompareProduct(
        productId = id,
        encryptedProductId = encryptedProductId,
        subProductId = index,
        productType = productType,
        imageUrl = imageUrl
    )
