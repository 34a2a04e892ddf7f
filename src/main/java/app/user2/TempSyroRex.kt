package app.user2

/**
 * Same fields as TempEventSyroRex without id; equality covers every field.
 */
data class TempSyroRex(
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
