package kr.co.dralero.valrazo.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

/**
 * HorizontalScrollView whose left fading edge can be switched off, so the row fades only at its
 * right edge.
 */
class FadingEdgeHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    private var disableLeftFadingEdge = false

    fun setDisableLeftFadingEdge(disable: Boolean) {
        disableLeftFadingEdge = disable
        invalidate()
    }

    override fun getLeftFadingEdgeStrength(): Float =
        if (disableLeftFadingEdge) 0f else super.getLeftFadingEdgeStrength()
}
