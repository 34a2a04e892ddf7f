package kr.co.dralero.valrazo.presentation.common.custom

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws [divider] (a vertical line) between neighbouring items of a horizontal prize list: each item
 * but the first is moved right by the divider's width, and the divider fills that gap from the top to
 * the bottom of the list. A null drawable adds nothing.
 */
class PrizeDividerDecoration(private val divider: Drawable?) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || position == 0) {
            return
        }
        outRect.left = drawable.intrinsicWidth
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        val top = parent.paddingTop
        val bottom = parent.height - parent.paddingBottom
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position == 0) {
                continue
            }
            val params = child.layoutParams as RecyclerView.LayoutParams
            val right = child.left - params.leftMargin
            val left = right - drawable.intrinsicWidth
            drawable.setBounds(left, top, right, bottom)
            drawable.draw(c)
        }
    }
}
