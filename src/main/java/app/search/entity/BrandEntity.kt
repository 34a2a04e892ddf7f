/*
 * Holds a brand's numeric id, name and optional image URL.
 */
package app.search.entity

data class BrandEntity(
    val id: Int,
    val name: String,
    val imageUrl: String?
)
