package kr.co.dralero.valrazo.presentation.common.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * The header container that layouts place above a RecyclerView (activity_product_review, LorleZo's list):
 * a plain RelativeLayout holding the header views. No caller calls a member of its own.
 */
class RecyclerViewHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr)
