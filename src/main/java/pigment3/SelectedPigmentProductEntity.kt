/*
 * Holds the id, brand, name and image URL of a selected product.
 */
package pigment3

data class SelectedPigmentProductEntity(
    val productId: Int,
    val productBrand: String,
    val productName: String,
    val productImageUrl: String
) {
    companion object
}
