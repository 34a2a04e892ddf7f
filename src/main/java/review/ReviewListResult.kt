/*
 * Result of a review list load: entities with a total count, or the thrown error.
 */
package review

sealed class ReviewListResult {
    data class Success(
        val reviewList: List<ReviewEntity>,
        val totalCount: Int
    ) : ReviewListResult()

    data class Error(val throwable: Throwable) : ReviewListResult()
}
