package kr.co.dralero.valrazo.presentation.productdetail.view.review.reviewList

import kr.co.dralero.valrazo.presentation.common.custom.ListSelector

/**
 * Bridges ListSelector's listener interface to a Kotlin function and passes action and section
 * through unchanged.
 */
class ReviewListCallbackWrapper(
    private val block: (Int, List<Any>) -> Unit
) : ListSelector.OnSelectedListener {
    override fun onSelected(action: Int, section: List<Any>) {
        block.invoke(action, section)
    }
}
