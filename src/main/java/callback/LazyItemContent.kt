package callback

import android.view.View
import kr.co.dralero.valrazo.presentation.common.popup.ListPopup

/**
 * Item click of a [ListPopup]: the popup, the clicked row view and its position in the list.
 */
fun interface LazyItemContent {
    fun invoke(popup: ListPopup, view: View, position: Int)
}
