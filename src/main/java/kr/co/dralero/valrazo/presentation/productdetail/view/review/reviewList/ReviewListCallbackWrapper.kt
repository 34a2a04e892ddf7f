/*
 * Bridges a ListSelector selection to a two-argument function, passing the action number and the
 * list of Accuse items straight through.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review.reviewList

import app.model2.Accuse
import kr.co.dralero.valrazo.presentation.common.custom.ListSelector

class ReviewListCallbackWrapper(
    private val block: (Int, List<Any>) -> Unit
) : ListSelector.SelectionListener {
    override fun onSelected(action: Int, section: List<Accuse>) {
        block.invoke(action, section)
    }
}
