/*
 * Keeps a product's id, encrypted id, name and optional image, built field by field from the
 * catalog entity.
 */
package app.model

import app.catalog.ProductSummaryEntity

data class ProductSummary(
    val id: Int,
    val encryptedProductId: String,
    val name: String,
    val imageUrl: String?,
) {
    companion object ProductSummaryFactory {
        /**
         * Copies the four fields unchanged; a null entity image stays null.
         */
        fun fromEntity(productSummaryEntity: ProductSummaryEntity): ProductSummary {
            return ProductSummary(
                id = productSummaryEntity.id,
                encryptedProductId = productSummaryEntity.encryptedProductId,
                name = productSummaryEntity.name,
                imageUrl = productSummaryEntity.imageUrl,
            )
        }
    }
}
