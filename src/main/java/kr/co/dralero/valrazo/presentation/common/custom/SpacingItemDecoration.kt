package kr.co.dralero.valrazo.presentation.common.custom

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [offset] around the whole list and [space] between neighbouring items. In a horizontal
 * list the first item gets offset.left, the last offset.right and every other item [space] on its
 * left, while offset.top/bottom go to every item; in a vertical list the same holds with top and
 * bottom swapped for left and right.
 */
class SpacingItemDecoration(
    private val offset: Rect,
    private val space: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view being removed has no adapter position; it keeps no offsets.
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0)
            return
        }
        val isFirst = position == 0
        val isLast = position == state.itemCount - 1
        val horizontal = parent.layoutManager?.canScrollHorizontally() == true

        if (horizontal) {
            outRect.left = if (isFirst) offset.left else space
            outRect.right = if (isLast) offset.right else 0
            outRect.top = offset.top
            outRect.bottom = offset.bottom
        } else {
            outRect.top = if (isFirst) offset.top else space
            outRect.bottom = if (isLast) offset.bottom else 0
            outRect.left = offset.left
            outRect.right = offset.right
        }
    }
}
