/*
 * Plain data holder for a product's brand, name, category, content and optional image.
 */
package app.product4

data class ProductCorrectionEntity(
    val id: Int,
    val brandName: String,
    val productName: String,
    val content: String,
    val category: String,
    val imageUrl: String?,
)
