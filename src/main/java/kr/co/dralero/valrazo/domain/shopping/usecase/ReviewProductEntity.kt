/*
 * Holds a product's id, image URL, name and encrypted id.
 */
package kr.co.dralero.valrazo.domain.shopping.usecase

data class ReviewProductEntity(
    val id: Int,
    val imageUrl: String,
    val productName: String,
    val encryptedProductId: String
) {
    companion object
}
