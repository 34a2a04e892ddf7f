/*
 * Immutable brand record holding an id, names, and an optional alias and image URL.
 */
package app.product.model

data class BrandEntity(
    val id: Int,
    val name: String,
    val alias: String?,
    val fullName: String,
    val imageUrl: String?,
) {
    companion object {
    }
}
