package kr.co.dralero.valrazo.presentation.common.custom

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [offset] around the whole list and [space] between neighbouring items, along the list's
 * scroll direction: in a vertical list the first item gets offset.top, the last offset.bottom and
 * every other item [space] above it, while offset.left/right go to every item (horizontal lists
 * the same way with left/right and top/bottom swapped).
 */
class EventInfoItemDecoration(
    private val offset: Rect,
    private val space: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0)
            return
        }
        val isFirst = position == 0
        val isLast = position == state.itemCount - 1
        if (parent.layoutManager?.canScrollHorizontally() == true) {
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
