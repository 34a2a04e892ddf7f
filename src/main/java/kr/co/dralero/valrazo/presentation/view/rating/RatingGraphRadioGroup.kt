package kr.co.dralero.valrazo.presentation.view.rating

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Holds the rating filters (RatingGraphRadioWithToggleButton) of the rating graph, at most one of
 * them checked: a filter clears the group before it checks itself.
 */
class RatingGraphRadioGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Unchecks every filter of the group. */
    fun clearCheck() {
        for (i in 0 until childCount) {
            (getChildAt(i) as? RatingGraphRadioWithToggleButton)?.isChecked = false
        }
    }
}
