/*
 * Immutable category record with a numeric id, a string code, a name and a nullable image URL.
 */
package app.search.entity

data class CategoryEntity(
    val id: Int,
    val code: String,
    val name: String,
    val imageUrl: String?
)
