package mapper

import app.search.entity.CompareProductEntity
import kr.co.dralero.valrazo.presentation.compare.model.CompareProduct

/**
 * A product chosen for comparison -> the entry RecommendDataSource.observeItems sends
 * (productType as its value: 1 cosmetic, 2 food).
 */
fun CompareProduct.toDto(): CompareProductEntity {
    return CompareProductEntity(
        productId = productId,
        encryptedProductId = encryptedProductId,
        subProductId = subProductId,
        imageUrl = imageUrl,
        productType = productType.value
    )
}
