/*
 * Holds only a product's id, encrypted id, name and optional image URL.
 */
package app.catalog

data class ProductSummaryEntity(
    val id: Int,
    val encryptedProductId: String,
    val name: String,
    val imageUrl: String?
)
