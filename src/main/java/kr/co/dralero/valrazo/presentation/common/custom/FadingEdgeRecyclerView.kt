package kr.co.dralero.valrazo.presentation.common.custom

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView whose leading (left) fading edge can be switched off, so a horizontal list fades
 * only at its trailing edge.
 */
class FadingEdgeRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var disableLeftFadingEdge = false

    fun setDisableLeftFadingEdge(disable: Boolean) {
        disableLeftFadingEdge = disable
        invalidate()
    }

    override fun getLeftFadingEdgeStrength(): Float =
        if (disableLeftFadingEdge) 0f else super.getLeftFadingEdgeStrength()
}
