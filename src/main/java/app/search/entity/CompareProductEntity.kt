/*
 * Minimal product reference holding ids, an optional sub-product and image, and an integer
 * productType.
 */
package app.search.entity

data class CompareProductEntity(
    val productId: Int,
    val encryptedProductId: String,
    val subProductId: Int?,
    val imageUrl: String?,
    val productType: Int
)
