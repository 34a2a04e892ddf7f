/*
 * Builds a product list from the latest reviews in three steps. TopReviewsCollector keeps the
 * count reviews with the highest draftId, and getByIds fetches the products for those reviews.
 * MatchingItemsCollector then reorders the products to follow the review order. Each new review
 * list cancels the product lookup started for the previous one.
 */
package kr.co.dralero.valrazo.domain.review.usecase

import api.flow.FlowApi
import javax.inject.Inject
import product.ProductDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import review.ReviewSubmitResult

class ReviewListUseCase @Inject constructor(private val repository: FlowApi) {

	fun loadReviews(count: Int): Flow<List<ProductDto>> {
		val latest = repository.getLatest()
		return flow<List<ReviewSubmitResult.SubmitSuccess>> {
			latest.collect(TopReviewsCollector(this, count))
		}.flatMapLatest { reviews ->
			if (reviews.isEmpty()) return@flatMapLatest flowOf(emptyList<ProductDto>())

			val productIds = reviews.map { it.productId }

			val products = repository.getByIds(productIds)
			flow<List<ProductDto>> {
				products.collect(MatchingItemsCollector(this, productIds))
			}
		}
	}

	class ReviewScoreComparator : Comparator<ReviewSubmitResult.SubmitSuccess> {
		override fun compare(
			o1: ReviewSubmitResult.SubmitSuccess?,
			o2: ReviewSubmitResult.SubmitSuccess?,
		): Int {
			// The arguments are swapped so a larger draftId sorts first, for example 7 before 5.
			return compareValues(o2!!.draftId, o1!!.draftId) //sort in reverse order
		}
	}
}
