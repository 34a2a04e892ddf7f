/*
 * Carries a compared product's ids, image and numeric type, with no Gson key annotations.
 */
package compare.dto

data class CompareProductDto(
    val productId: Int,
    val encryptedProductId: String,
    val subProductId: Int?,
    val imageUrl: String?,
    val productType: Int
)
