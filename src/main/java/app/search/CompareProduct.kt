/*
 * Groups a product's id, name, image URL and brand name as one immutable value for comparison.
 */
package app.search

data class CompareProduct(
    // 기본 정보들
    val id: Int,
    val name: String,
    val imageUrl: String,
    val brandName: String,
)
