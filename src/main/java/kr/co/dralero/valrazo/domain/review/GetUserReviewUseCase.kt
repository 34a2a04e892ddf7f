package kr.co.dralero.valrazo.domain.review

import api.flow.FlowApi
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import review2.UserReview

/**
 * One page of a user's reviews with the review settings, which give the metadata's unlock limit.
 */
class GetUserReviewUseCase @Inject constructor(private val reviewRepository: FlowApi) {

    operator fun invoke(userId: Int, offset: Int?, limit: Int?): Flow<UserReview> {
        val combiner = ReviewListCombiner()
        return combine(
            reviewRepository.getWithOptions(userId, offset, limit),
            reviewRepository.getAll()
        ) { reviews, config ->
            combiner.combine(reviews, config)
        }
    }
}
