/*
 * Paints a divider strip below selected RecyclerView rows. hasDivider decides each row by its
 * adapter position. getItemOffsets reserves height px under each chosen row, and onDraw fills that
 * gap, so the two must pick the same rows. Example: with headerCount 1 and 5 items, rows 1, 2 and
 * 3 get a divider, while row 0 (a header) and row 4 (the last) don't.
 */
package kr.co.dralero.valrazo.presentation.inner_beauty.food.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * A line of [height] px between list rows, inset by [marginStart]/[marginEnd]. The first
 * [headerCount] rows (e.g. a title row) and the last row get no line below them.
 */
class DividerDecoration(
    context: Context,
    private val height: Int,
    private val marginStart: Int,
    private val marginEnd: Int,
    private val headerCount: Int,
    colorRes: Int
) : RecyclerView.ItemDecoration() {

    /**
     * The colour is resolved once, at construction.
     */
    private val paint = Paint().apply { color = ContextCompat.getColor(context, colorRes) }

    private fun hasDivider(parent: RecyclerView, view: View): Boolean {
        val position = parent.getChildAdapterPosition(view)
        // With no adapter the count is 0, so position < -1 fails and no row gets a divider.
        val count = parent.adapter?.itemCount ?: 0
        // NO_POSITION covers rows whose adapter position is unknown, such as rows being removed,
        // so no gap or line is added for them.
        return position != RecyclerView.NO_POSITION && position >= headerCount && position < count - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (hasDivider(parent, view)) {
            outRect.bottom = height
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Left and right edges are the list's padding plus the margins, the same for every row.
        val left = (parent.paddingLeft + marginStart).toFloat()
        val right = (parent.width - parent.paddingRight - marginEnd).toFloat()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(parent, child)) continue
            // The strip starts below the child's bottom margin, where the offset added in
            // getItemOffsets begins.
            val top = (child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin).toFloat()
            canvas.drawRect(left, top, right, top + height, paint)
        }
    }
}
