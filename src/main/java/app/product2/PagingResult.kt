/*
 * Pairs a paging offset with a nullable exception in one value.
 */
package app.product2

data class PagingResult(
    val offset: Int,
    val exception: Exception?
)
