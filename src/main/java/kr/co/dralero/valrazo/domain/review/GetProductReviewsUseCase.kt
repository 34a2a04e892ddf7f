/*
 * Merges four FlowApi flows into one ProductReview stream: the filtered review page, the filtered
 * rating summary, the review images and the review settings. combine emits only after every source
 * has emitted once. After that it emits again whenever any source emits, and each result passes
 * through the same ReviewDetailCombiner.
 */
package kr.co.dralero.valrazo.domain.review

import api.flow.FlowApi
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import review2.ProductReview

/**
 * One page of a product's reviews under the given filters, with the product's rating summary
 * (same filters), its review images and the review settings.
 */
class GetProductReviewsUseCase @Inject constructor(private val reviewRepository: FlowApi) {

    operator fun invoke(
        encryptedProductId: String,
        offset: Int,
        limit: Int,
        order: String,
        imageLimit: Int,
        skinType: String?,
        skinTrouble: Int?,
        ageGroup: Int?,
        gender: String?,
        rating: Int?
    ): Flow<ProductReview> {
        val combiner = ReviewDetailCombiner()
        // The age group is sent as text, so 20 becomes "20", and null stays null.
        val age = ageGroup?.toString()
        return combine(
            reviewRepository.searchDetailed(
                encryptedProductId, offset, limit, order,
                skinType, skinTrouble, age, gender, rating, null
            ),
            reviewRepository.searchItems(encryptedProductId, skinType, skinTrouble, age, gender),
            reviewRepository.updateItem(encryptedProductId, order, null, imageLimit, null),
            reviewRepository.getAll()
        ) { reviews, product, images, config ->
            combiner.combine(reviews, product, images, config)
        }
    }
}
