package kr.co.dralero.valrazo.presentation.productdetail.pigment.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

// Item spacing of the pigment section's lists (PigmentFragment). Sizes are in dp.

private fun View.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

/**
 * Grid of spanCount columns (or rows) with spaceWidth dp between neighbouring items and none on the outer edges.
 */
class GridDividerItemDecoration(
    private val spanCount: Int,
    private val spaceWidth: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val space = view.dpToPx(spaceWidth)
        val column = position % spanCount
        outRect.left = column * space / spanCount
        outRect.right = space - (column + 1) * space / spanCount
        if (position >= spanCount) outRect.top = space
    }
}

/**
 * Horizontal list: width dp between items, margin dp before the first and after the last item.
 */
class LinearItemDecoration(
    private val width: Int,
    private val margin: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.left = if (position == 0) view.dpToPx(margin) else view.dpToPx(width)
        if (position == last) outRect.right = view.dpToPx(margin)
    }
}

/**
 * Horizontal list like LinearItemDecoration, the first item's start margin moved by leftMarginOffset dp
 * (a negative offset pulls the first item towards the list's own padding).
 */
class LinearItemDecorationWithLeftOffset(
    private val margin: Int,
    private val width: Int,
    private val leftMarginOffset: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.left = if (position == 0) view.dpToPx(margin + leftMarginOffset) else view.dpToPx(width)
        if (position == last) outRect.right = view.dpToPx(margin)
    }
}
