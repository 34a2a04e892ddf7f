/*
 * Models the three outcomes of writing a review: a duplication message, a wrapped failure, or
 * success carrying the guide, the submit result and an optional product.
 */
package review

import app.entity.ProductVersion1Entity

sealed class ReviewWriteResult {
    data class DuplicationError(val message: String) : ReviewWriteResult()
    data class Error(val throwable: Throwable) : ReviewWriteResult()
    data class Success(
        val reviewGuide: ReviewGuideEntity,
        val reviewDraft: ReviewSubmitResult,
        val product: ProductVersion1Entity?
    ) : ReviewWriteResult()
}
