/*
 * Lays children out in wrapping rows, left to right or mirrored in RTL, and can show an extra
 * ellipsis view when the items need more than maxRowCount rows. onMeasure sizes the view for at
 * most maxRowCount rows. onLayout then places every child, tags each with its 0-based row under
 * row_index_key and counts the rows into rowCount. It also positions the ellipsis after the last
 * item that fits in the last allowed row and hides, by alpha, the items it covers. The ellipsis
 * stays a permanent child: the remove overrides keep it and shift indices around it, and only the
 * ellipsisView setter replaces it.
 */
package kr.co.dralero.valrazo.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import app.res.StyleableRes
import app.res.ViewIds

class MaxLineFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ViewGroup(context, attrs, defStyle) {

    /**
     * Gaps in pixels between rows and between neighbouring items; both are added on top of any
     * child margins.
     */
    var lineSpacing: Int = 0
    var itemSpacing: Int = 0
    /**
     * Int.MAX_VALUE means unlimited; onMeasure stops wrapping once this many rows exist, and
     * onLayout uses it to decide whether the ellipsis is shown.
     */
    var maxRowCount: Int = Int.MAX_VALUE

    var ellipsisView: View? = null
        set(value) {
            // The old view is removed through super because the overridden removeView refuses to
            // remove the current ellipsis; the new one is appended as an ordinary child.
            field?.let { super.removeView(it) }
            field = value
            field?.let(::addView)
        }

    /**
     * Number of rows found by the last onLayout pass, including rows past maxRowCount; it is 0
     * when there is no item other than the ellipsis.
     */
    var rowCount = 0
        private set

    init {
        readAttributes(context, attrs)
    }

    /**
     * Rows actually allowed to show: with rowCount 4 and maxRowCount 2 this gives 2.
     */
    fun getVisibleRowCount() = minOf(rowCount, maxRowCount)

    /**
     * Picks the final dimension from a measure spec: AT_MOST 500 with content 320 gives 320,
     * EXACTLY gives the spec size, and UNSPECIFIED gives the content size.
     */
    fun resolveSize(size: Int, mode: Int, childSize: Int): Int {
        var result = size
        when (mode) {
            MeasureSpec.AT_MOST -> result = minOf(childSize, size)
            MeasureSpec.EXACTLY -> result = size
            else -> result = childSize
        }
        return result
    }


    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        var measuredWidth = 0
        var measuredHeight = 0

        // maxWidth is the right edge that items may reach; with no width limit it is close to
        // Int.MAX_VALUE, so nothing wraps.
        val maxWidth = when (widthMode) {
            MeasureSpec.EXACTLY,
            MeasureSpec.AT_MOST -> widthSize
            else -> Int.MAX_VALUE
        } - paddingRight

        var childLeft = paddingLeft
        var childTop = paddingTop
        var childRight = 0
        var childBottom = paddingTop

        var nowRowIndex = 0

        children.forEachIndexed { index, view ->
            if (view.visibility != View.GONE) {
                // The ellipsis is measured so that onLayout can use its size, but it takes no
                // place in the rows.
                measureChild(view, widthMeasureSpec, heightMeasureSpec)
                if (view == ellipsisView) {
                    return@forEachIndexed
                }

                val lp = view.layoutParams as? MarginLayoutParams
                val leftMargin = lp?.leftMargin ?: 0
                val rightMargin = lp?.rightMargin ?: 0

                // Example: paddings of 10 and a width of 200 give maxWidth 190; two 100-wide items
                // with itemSpacing 8 put the second at 118, and 218 > 190 wraps it. Once
                // maxRowCount rows exist, overflowing items stay on the last row and widen
                // measuredWidth instead of adding height.
                if (childLeft + leftMargin + view.measuredWidth > maxWidth) {
                    if (maxRowCount > (nowRowIndex + 1)) {
                        nowRowIndex++
                        childLeft = paddingLeft
                        childTop = childBottom + lineSpacing
                    }
                }

                childRight = childLeft + leftMargin + view.measuredWidth
                childBottom = childTop + view.measuredHeight

                if (childRight > measuredWidth) {
                    measuredWidth = childRight
                }

                childLeft += leftMargin + rightMargin + view.measuredWidth + itemSpacing

                // An end margin is added only when the last child is reached here; if the last
                // child is the ellipsis or GONE, no end margin is added.
                if (index == childCount - 1) {
                    measuredWidth += rightMargin
                }
            }
        }

        measuredWidth += paddingRight
        // childBottom is the bottom of the last placed item, not of the tallest item in its row.
        measuredHeight = childBottom + paddingBottom

        setMeasuredDimension(
            resolveSize(widthSize, widthMode, measuredWidth),
            resolveSize(heightSize, heightMode, measuredHeight)
        )
    }

    fun hasEllipsisView(): Boolean {
        return ellipsisView != null
    }

    fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Attributes missing from the XML fall back to 0 spacing, unlimited rows and no ellipsis.
        val a = context.theme.obtainStyledAttributes(attrs, StyleableRes.MaxLineFlowLayout, 0, 0)
        lineSpacing =
            a.getDimensionPixelSize(
                StyleableRes.MaxLineFlowLayout_flowLineSpacing,
                0
            )
        itemSpacing =
            a.getDimensionPixelSize(
                StyleableRes.MaxLineFlowLayout_flowItemSpacing,
                0
            )
        maxRowCount = a.getInt(StyleableRes.MaxLineFlowLayout_flowMaxLine, Integer.MAX_VALUE)
        setEllipsisViewId(
            a.getResourceId(
                StyleableRes.MaxLineFlowLayout_flowEllipsisViewId,
                -1
            )
        )
        a.recycle()
    }

    /**
     * Only ids above -1 inflate; -1 is the default when the attribute is absent, and null leaves
     * the current ellipsis unchanged. The view is inflated against this layout without being
     * attached, and the ellipsisView setter then adds it.
     */
    fun setEllipsisViewId(layoutId: Int?) {
        layoutId?.takeIf { it > -1 }?.let { id ->
            ellipsisView = LayoutInflater.from(context).inflate(id, this, false)
        }
    }

    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The ellipsis starts each pass collapsed to zero size with row -1, and it only gets a
        // real frame below if the rows overflow.
        ellipsisView?.run {
            layout(0, 0, 0, 0)
            setTag(ViewIds.row_index_key, -1)
        }

        // With no items besides the ellipsis there is nothing to place, so rowCount drops to 0.
        if (childCount == 0 || (childCount == 1 && hasEllipsisView())) {
            rowCount = 0
            return
        }

        rowCount = 1

        val isRtl = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL

        // lefts are pixel positions of the sides of the view
        // relative to the layout's coordinates that the child view should
        // be positioned at this row
        val start = if (isRtl) paddingRight else paddingLeft
        // end is the far inner edge measured from the start side; in RTL, positions are computed
        // as if left to right and then mirrored by subtracting them from end.
        val end = r - l - (if (isRtl) paddingLeft else paddingRight)

        // tops are pixel positions of the tops of the view
        // relative to the layout's coordinates that the child view should
        // be positioned at this row
        var top = paddingTop
        var bottom = paddingTop

        // where the next view should be positioned
        var left = start

        children.forEach { child ->
            child.alpha = 1f
            if (child.visibility == View.GONE || child == ellipsisView) {
                child.setTag(ViewIds.row_index_key, -1)
                return@forEach
            }

            val lp = child.layoutParams
            var leftMargin = 0
            var rightMargin = 0
            if (lp is MarginLayoutParams) {
                leftMargin = MarginLayoutParamsCompat.getMarginStart(lp)
                rightMargin = MarginLayoutParamsCompat.getMarginEnd(lp)
            }

            // Place the child view corresponding to the current computed lefts and
            // tops values
            if (left + leftMargin + child.measuredWidth > end) {
                // Need to move down to the next row
                left = start
                // Unlike onMeasure, this wraps with no row limit, so rowCount counts every row,
                // including those past maxRowCount.
                top = bottom + lineSpacing
                rowCount++
            }

            // Rows are tagged 0-based; the overflow and hiding steps find the last allowed row by
            // this tag.
            child.setTag(ViewIds.row_index_key, (rowCount - 1))

            val childLeft = left + leftMargin
            val childRight = childLeft + child.measuredWidth

            // bottom comes from the current item only, so the next row starts below the last item
            // of this row rather than below its tallest.
            bottom = top + child.measuredHeight

            if (isRtl) {
                // Mirrored frame: with end 300, an item at logical 10..110 is placed at 190..290.
                child.layout(end - childRight, top, end - left - leftMargin, bottom)
            } else {
                child.layout(childLeft, top, childRight, bottom)
            }

            // Use this variable to remember where the next child view should be horizontally placed
            // at
            left += leftMargin + rightMargin + child.measuredWidth + itemSpacing
        }

        // Rows overflow: put the ellipsis after a child of the last visible row where it still fits
        if (hasEllipsisView() && rowCount > maxRowCount) {
            // Each item in the last allowed row is tried in child order, and every item that
            // leaves room moves the ellipsis again, so it ends after the last such item.
            children.filter {
                it.getTag(ViewIds.row_index_key) == (maxRowCount - 1)
            }.forEach { child ->

                val lp: LayoutParams? = child.layoutParams
                val marginEnd = (lp as? MarginLayoutParams)?.marginEnd ?: 0
                // In RTL the child was placed at end - childRight, so end - child.left recovers
                // its logical right edge.
                val childEnd = if (isRtl) end - child.left else child.right

                // Example: end 300, childEnd 200, itemSpacing 8, no margins and an ellipsis width
                // of 40 give 300 - 248 = 52, so there is room and the ellipsis goes at 208..248,
                // mirrored in RTL.
                val remainSize = (end - (childEnd + itemSpacing + marginEnd + (((ellipsisView!!.layoutParams as? MarginLayoutParams)?.marginStart
                    ?: 0)) + ellipsisView!!.measuredWidth))
                if (remainSize < 0) {
                    return@forEach
                }

                val childLeft =
                    childEnd + marginEnd + itemSpacing + (((ellipsisView!!.layoutParams as? MarginLayoutParams)?.marginStart) ?: 0)
                val childRight = childLeft + ellipsisView!!.measuredWidth
                val childTop = child.top
                // The ellipsis is top-aligned with the item it follows and keeps its own height.
                val childBottom = childTop + ellipsisView!!.measuredHeight

                if (isRtl) {
                    ellipsisView?.layout(
                        end - childRight,
                        childTop,
                        end - childLeft,
                        childBottom
                    )
                } else {
                    ellipsisView?.layout(childLeft, childTop, childRight, childBottom)
                }
                // Tagging the ellipsis with the last allowed row links it to the hiding step
                // below.
                ellipsisView?.setTag(ViewIds.row_index_key, (maxRowCount - 1))
            }
        }

        // Hide the children of the ellipsis row that the ellipsis view covers or follows
        children.filter {
            // If the ellipsis was not placed its tag stays -1, so only children also tagged -1,
            // the GONE ones, match here.
            it != ellipsisView && it.getTag(ViewIds.row_index_key) == ellipsisView?.getTag(ViewIds.row_index_key)
        }.forEach { child ->
            if ((isRtl && (child.right <= (ellipsisView?.right ?: 0))) || (!isRtl && (child.left >= (ellipsisView?.left
                    ?: Integer.MAX_VALUE)))
            ) {
                // Only alpha changes, so the item keeps its place in measure and layout and shows
                // again on a later pass if it no longer follows the ellipsis.
                child.alpha = 0f
            }
        }
    }

    override fun removeAllViews() {
        // Clears every child except the ellipsis. Children after it go first so that the indices
        // of those before it stay valid: with 5 children and the ellipsis at 4, this removes 0
        // views and then indices 0 to 3.
        val ellipsisIndex = indexOfChild(ellipsisView)
        if (ellipsisIndex < 0) {
            super.removeAllViews()
        } else {
            super.removeViews(ellipsisIndex + 1, childCount - ellipsisIndex - 1)
            super.removeViews(0, ellipsisIndex)
        }
    }

    override fun removeAllViewsInLayout() {
        // Same as removeAllViews, but through the in-layout removal calls.
        val ellipsisIndex = indexOfChild(ellipsisView)
        if (ellipsisIndex < 0) {
            super.removeAllViewsInLayout()
        } else {
            super.removeViewsInLayout(ellipsisIndex + 1, childCount - ellipsisIndex - 1)
            super.removeViewsInLayout(0, ellipsisIndex)
        }
    }

    override fun removeView(view: View) {
        // The ellipsis can only be removed by replacing it through the ellipsisView setter.
        if (view != ellipsisView) {
            super.removeView(view)
        }
    }

    override fun removeViewAt(index: Int) {
        // Indices skip the ellipsis: with the ellipsis at 2, removeViewAt(2) removes the child at
        // index 3.
        val ellipsisIndex = indexOfChild(ellipsisView)
        if (ellipsisIndex >= 0 && index >= ellipsisIndex) {
            super.removeViewAt(index + 1)
        } else {
            super.removeViewAt(index)
        }
    }

    override fun removeViewInLayout(view: View) {
        if (view != ellipsisView) {
            super.removeViewInLayout(view)
        }
    }

    override fun removeViews(start: Int, count: Int) {
        var cntViews = count
        // A request to remove every child is shrunk by one so that the ellipsis remains.
        if (hasEllipsisView() && cntViews == childCount) {
            cntViews--
        }
        val ellipsisIndex = indexOfChild(ellipsisView)
        // start and count are read as positions among the non-ellipsis children. Example: with
        // children 0 to 5 and the ellipsis at 2, removeViews(1, 3) removes original children 3 and
        // 4, then 1, and keeps the ellipsis.
        if (start <= ellipsisIndex && ellipsisIndex < start + cntViews) {
            super.removeViews(ellipsisIndex + 1, cntViews + start - ellipsisIndex)
            super.removeViews(start, ellipsisIndex - start)
        } else if (ellipsisIndex >= 0 && ellipsisIndex < start) {
            // An ellipsis before start shifts the whole range one place to the right.
            super.removeViews(start + 1, cntViews)
        } else {
            super.removeViews(start, cntViews)
        }
    }

    override fun removeViewsInLayout(start: Int, count: Int) {
        var cntViews = count
        if (hasEllipsisView() && cntViews == childCount) {
            cntViews--
        }
        val ellipsisIndex = indexOfChild(ellipsisView)
        // Same index handling as removeViews, but using the in-layout removal calls.
        if (start <= ellipsisIndex && ellipsisIndex < start + cntViews) {
            super.removeViewsInLayout(ellipsisIndex + 1, cntViews + start - ellipsisIndex)
            super.removeViewsInLayout(start, ellipsisIndex - start)
        } else if (ellipsisIndex >= 0 && ellipsisIndex < start) {
            super.removeViewsInLayout(start + 1, cntViews)
        } else {
            super.removeViewsInLayout(start, cntViews)
        }
    }
}
