/*
 * Builds an edit bundle for one review: each review from reportReview supplies its product's
 * encrypted id, which drives a combined guide and draft fetch.
 */
package kr.co.dralero.valrazo.domain.review.usecase

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import javax.inject.Inject
import review.ReviewEditBundle

class ReviewModifyUseCase @Inject constructor(
    private val getReviewGuideUseCase: ReviewDetailUseCase,
    private val getDraftReviewUseCase: DraftReviewUseCase,
    private val getReviewToModifyUseCase: ReviewReportUseCase
) {
    /**
     * flatMapLatest cancels the previous guide and draft combination whenever a newer review
     * arrives.
     */
    fun getReviewToModify(reviewId: Int) =
        getReviewToModifyUseCase.reportReview(reviewId).flatMapLatest { review ->
            getReviewGuideUseCase.fetchReviewDetail(review.product.encryptedId).combine(
                getDraftReviewUseCase.getDraftReview(review.product.encryptedId)
            ) { guide, submit ->
                Triple(review, guide, submit)
            }.map {
                // Constructor order is guide, review, draft, unlike the Triple's review, guide,
                // draft.
                ReviewEditBundle(it.second, it.first, it.third)
            }
        }

}
