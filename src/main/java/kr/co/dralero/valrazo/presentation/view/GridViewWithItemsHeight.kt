package kr.co.dralero.valrazo.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/**
 * GridView that is as tall as all its rows, so it can sit inside a ScrollView (which would otherwise
 * measure it one row high) and scroll with the rest of the form, as the photo grid of the product
 * request screen does.
 */
class GridViewWithItemsHeight(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : GridView(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null, 0)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The largest AT_MOST height a measure spec can carry lets every row be measured.
        val expandedHeightSpec = MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expandedHeightSpec)
    }
}
