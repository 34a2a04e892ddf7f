package kr.co.dralero.valrazo.presentation.productdetail.view.review.ingredient

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A section that takes every touch itself, so a tap on the graph inside reaches the section's own
 * click listener instead of the child views.
 */
class InterceptTouchConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = true
}
