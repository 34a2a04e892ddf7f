/*
 * Sealed, so a result is either Success with image URLs and a total count, or Error with a
 * Throwable.
 */
package review

sealed class ReviewResult {
    data class Success(
        val reviewImages: List<ReviewImageUrlEntity>,
        val imageTotalCount: Int
    ) : ReviewResult()

    data class Error(
        val throwable: Throwable
    ) : ReviewResult()
}
