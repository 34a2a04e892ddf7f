package kr.co.dralero.valrazo.domain.review

import api.flow.FlowApi
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import review2.ProductReviewSummary

/**
 * The review summary of a product page: the first reviews, the rating summary and the review
 * images, combined once all three have arrived (and again whenever one of them emits).
 */
class GetReviewSummaryUseCase @Inject constructor(private val reviewRepository: FlowApi) {

    fun getReviewSummary(
        encryptedProductId: String,
        reviewOffset: Int,
        reviewLimit: Int,
        type: String?,
        order: String,
        reviewImageLimit: Int,
        disableReviewLock: Boolean
    ): Flow<ProductReviewSummary> {
        val combiner = ReviewSummaryCombiner()
        // No filters: every review of the product, in the requested order.
        return combine(
            reviewRepository.searchDetailed(
                encryptedProductId, reviewOffset, reviewLimit, order,
                null, null, null, null, null, null
            ),
            reviewRepository.searchItems(encryptedProductId, null, null, null, null),
            reviewRepository.updateItem(encryptedProductId, order, type, reviewImageLimit, disableReviewLock)
        ) { reviews, product, images ->
            combiner.combine(reviews, product, images)
        }
    }
}
