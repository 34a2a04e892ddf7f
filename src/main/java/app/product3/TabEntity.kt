/*
 * Holds one product-list tab: its id, list type, display name and an optional category.
 */
package app.product3

import app.catalog.CategoryEntity

data class TabEntity(
    val id: Int,
    val type: ProductListType,
    val name: String,
    val category: CategoryEntity?,

    ) {
    override fun toString(): String {
        return "SampleTabEntity(id=$id, type=$type, name=$name, category=$category)"
    }
}
