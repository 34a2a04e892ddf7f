/*
 * Groups text search results by kind, pairing each list with its own total count.
 */
package app.product4

data class TextSearchAllEntity(
	val brands: List<*>,
	val brandsTotalCount: Int,
	val goods: List<*>,
	val goodsTotalCount: Int,
	val products: List<*>,
	val productsTotalCount: Int,
	val reviews: List<SearchReviewEntity>,
	val reviewsTotalCount: Int
)
