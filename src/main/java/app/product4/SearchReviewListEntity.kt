/*
 * Pairs a list of search reviews with a non-nullable next-token string.
 */
package app.product4

data class SearchReviewListEntity(
	val nextToken: String,
	val reviews: List<SearchReviewEntity>
)
