package kr.co.dralero.valrazo.domain.review

import api.flow.FlowApi
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import review2.Review

/**
 * One review with the review settings (unlock limit), combined once both have arrived.
 */
class GetReviewUseCase @Inject constructor(private val reviewRepository: FlowApi) {

    operator fun invoke(reviewId: Int): Flow<Review?> {
        val combiner = ProductReviewCombiner()
        return combine(
            reviewRepository.deleteById(reviewId),
            reviewRepository.getAll()
        ) { detail, config ->
            combiner.combine(detail, config)
        }
    }

    /** The same load under the name the my-page screen calls. */
    fun observeReview(reviewId: Int): Flow<Review?> = invoke(reviewId)
}
