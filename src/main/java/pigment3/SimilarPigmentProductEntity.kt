/*
 * Holds a similar product's display data: product and pigment images, plus category visibility,
 * name and background color string.
 */
package pigment3

data class SimilarPigmentProductEntity(
    val productId: Int,
    val productImageUrl: String,
    val productBrand: String,
    val productName: String,
    val pigmentImageUrl: String,
    val categoryIsVisible: Boolean,
    val categoryName: String,
    val categoryBackgroundColor: String,
) {
    companion object
}
