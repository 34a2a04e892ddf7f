/*
 * Assembles the review-writing screen state as a Flow of ReviewWriteResult. With no product id
 * only the guide is fetched. Otherwise the fetchProductReviewStats result decides the branch.
 * Duplicate and Failure each become a single error emission, while Checked switches to
 * combineProductData, which merges the guide, draft and product-count flows into one Success.
 * Because flatMapLatest is used, each new stats emission cancels whichever branch was running
 * before.
 */
package kr.co.dralero.valrazo.domain.review.usecase

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import review.ReviewDuplication
import review.ReviewSubmitResult
import review.ReviewWriteResult

class ReviewScreenUseCase @Inject constructor(
    private val getReviewGuideUseCase: ReviewDetailUseCase,
    private val getReviewDuplicatedUseCase: ProductReviewStatsUseCase,
    private val getDraftReviewUseCase: DraftReviewUseCase,
    private val getReviewProductUseCase: ProductReviewCountUseCase
) {

    fun getReviewScreen(encryptedProductId: String?): Flow<ReviewWriteResult> = if (encryptedProductId == null) {
        // Without a product only the guide is loaded; no draft and no product data.
        getReviewGuideUseCase.fetchReviewDetail(null).map { guide ->
            ReviewWriteResult.Success(
                reviewGuide = guide,
                reviewDraft = ReviewSubmitResult.SubmitNone,
                product = null
            )
        }
    } else {
        getReviewDuplicatedUseCase.fetchProductReviewStats(encryptedProductId).flatMapLatest { duplication ->
            when (duplication) {
                is ReviewDuplication.Duplicate -> {
                    // A one-shot flow lets the error share the Flow type of the combined success
                    // branch.
                    flow<ReviewWriteResult> {
                        // Only the duplicate's message is carried; the Failure branch carries its
                        // throwable instead.
                        emit(ReviewWriteResult.DuplicationError(duplication.message))
                    }
                }
                is ReviewDuplication.Failure -> {
                    flow<ReviewWriteResult> {
                        emit(ReviewWriteResult.Error(duplication.throwable))
                    }
                }
                ReviewDuplication.Checked -> {
                    combineProductData(encryptedProductId)
                }
            }
        }
    }

    /**
     * Nothing is emitted until all three sources have each emitted once. After that, any new
     * emission from one source produces a fresh Success built with the latest values of the other
     * two.
     */
    private fun combineProductData(encryptedProductId: String): Flow<ReviewWriteResult.Success> =
        getReviewGuideUseCase
            .fetchReviewDetail(encryptedProductId)
            .combine(
                getDraftReviewUseCase.getDraftReview(encryptedProductId)
            ) { reviewGuideResult, reviewSubmitResult ->
                reviewGuideResult to reviewSubmitResult
            }.combine(
                getReviewProductUseCase.fetchProductReviewCount(encryptedProductId)
            ) { pair, reviewProductResult ->
                ReviewWriteResult.Success(
                    reviewGuide = pair.first,
                    reviewDraft = pair.second,
                    product = reviewProductResult
                )
            }
}
