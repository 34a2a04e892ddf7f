/*
 * A category's name and a nullable image URL; no id is kept.
 */
package domain.product

data class CategoryInfo(
    val name: String,
    val imageUrl: String?,
)
