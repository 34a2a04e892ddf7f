/*
 * Sorts each incoming list by descending draftId through ReviewListUseCase.ReviewScoreComparator
 * and emits only the first count items downstream.
 */
package kr.co.dralero.valrazo.domain.review.usecase

import kotlinx.coroutines.flow.FlowCollector
import review.ReviewSubmitResult

class TopReviewsCollector(
	private val downstream: FlowCollector<List<ReviewSubmitResult.SubmitSuccess>>,
	private val count: Int,
) : FlowCollector<List<ReviewSubmitResult.SubmitSuccess>> {

	/**
	 * For draftIds 3, 7, 5 and a count of 2, it emits 7 and then 5.
	 */
	override suspend fun emit(value: List<ReviewSubmitResult.SubmitSuccess>) {
		val newValue = value
			.sortedWith(ReviewListUseCase.ReviewScoreComparator())
			.take(count)
		downstream.emit(newValue)
	}
}
