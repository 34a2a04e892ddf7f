/*
 * A category node whose subCategories hold the same type, so filters form a tree.
 */
package app.bridge

data class CategoryFilter(
    val id: Int,
    val code: String,
    val name: String,
    val subCategories: List<CategoryFilter>,
) {
    companion object
}
