/*
 * A filter tree node, optionally nesting child filters in items, with two flags derived from its
 * type and key.
 */
package app.product4

data class ProductFilterEntity(
    val type: FilterType?,
    val key: String?,
    val id: String?,
    val name: String,
    val items: List<ProductFilterEntity>?,
    val depth: Int
) {
    companion object ProductFilterCompanion

    val unique = type == FilterType.UNIQUE
    val brands = key == "brands"
}
