/*
 * Tree node for categories. child defaults to empty, which marks a leaf.
 */
package category

data class CategoryEntity(
    val id: Int,
    val name: String,
    val code: String,
    val depth: Int,
    val child: List<CategoryEntity> = emptyList(),
)
