/*
 * Flat record of a product's name, brand, image, skin tone, rating and good and bad review text.
 */
package app.user2

data class TempEventSyroRex(
    val id: Int = 0,
    val productId: Int,
    val encryptedProductId: String,
    val productName: String,
    val productBrand: String,
    val skinTone: Int,
    val productImageUrl: String,
    val rating: Int,
    val goodReview: String,
    val badReview: String,
) {
    companion object {
    }
}
