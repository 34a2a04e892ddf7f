package kr.co.dralero.valrazo.presentation.review

import kr.co.dralero.valrazo.presentation.common.custom.ListSelector

/**
 * Forwards the chosen index and the loaded list to the activity's comment action menu.
 */
class ReviewListCallback(private val activity: ReviewDetailActivity) : ListSelector.SelectionListener {
	override fun onListLoaded(index: Int, list: List<*>) {
		ReviewDetailActivity.showCommentActionMenuFrom(activity, index, list)
	}
}
