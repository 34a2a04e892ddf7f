/*
 * Selection listener that passes the chosen target id and its list of accuses to the activity's
 * comment action menu.
 */
package kr.co.dralero.valrazo.presentation.review

import app.model2.Accuse
import kr.co.dralero.valrazo.presentation.common.custom.ListSelector

class ReviewListCallback(private val activity: ReviewDetailActivity) : ListSelector.SelectionListener {
	override fun onSelected(targetId: Int, accuses: List<Accuse>) {
		ReviewDetailActivity.showCommentActionMenuFrom(activity, targetId, accuses)
	}
}
