/*
 * Immutable value for one recommended product, carrying its identifiers, name, brand, image,
 * review score and count, discount rate, capacity and price.
 */
package app.makeup2

data class RecommendProductEntity(
    val id: Int,
    val encryptedProductId: String,
    val name: String,
    val brandName: String,
    val imageUrl: String,
    val reviewRating: Float,
    val reviewCount: Int,
    val hasValraZoShopping: Boolean,
    val discountRate: Int,
    val capacity: String,
    val price: Int
) {

    companion object
}
