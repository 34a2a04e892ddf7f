/*
 * Holds the product details, skin tone, images, rating and two texts of a temporary review as one
 * value.
 */
package app.syrorex

data class TempSyroRexEntity(
    val productId: Int,
    val productName: String,
    val productBrand: String,
    val skinTone: Int,
    val images: List<TempSyroRexImageEntity>,
    val productImageUrl: String,
    val rating: Int,
    val goodText: String,
    val badText: String
)
