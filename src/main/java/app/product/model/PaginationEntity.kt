/*
 * Page position and size numbers; empty builds a new all-zero instance on each access.
 */
package app.product.model

data class PaginationEntity(
    val totalCount: Int,
    val limit: Int,
    val offset: Int,
    val count: Int,
) {
    companion object {
        val empty get() = PaginationEntity(0, 0, 0, 0)
    }
}
