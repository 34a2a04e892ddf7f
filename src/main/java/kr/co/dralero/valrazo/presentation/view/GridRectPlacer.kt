/*
 * Keeps a grid's empty space as a sorted list of free rectangles, spanCount cells across the
 * scroll axis and unbounded along it. findFreeRect picks the first free rectangle that fits a span
 * at its top-left corner, in top-then-left order for VERTICAL and left-then-top for HORIZONTAL.
 * markOccupied records the item and cuts its rectangle out of the free space. Finding reserves
 * nothing, so a found rectangle must go to markOccupied before the next search, or the same spot
 * comes back.
 */
package kr.co.dralero.valrazo.presentation.view

import android.graphics.Rect
import kr.co.dralero.valrazo.presentation.view.SpannedGridLayoutManager.Orientation

open class GridRectPlacer(
    private val layoutManager: SpannedGridLayoutManager,
    private val orientation: Orientation
) {

    private val rectComparator = Comparator<Rect> { rect1, rect2 ->
        when (orientation) {
            Orientation.VERTICAL ->
                if (rect1.top == rect2.top) {
                    if (rect1.left < rect2.left) -1 else 1
                } else {
                    if (rect1.top < rect2.top) -1 else 1
                }
            Orientation.HORIZONTAL ->
                if (rect1.left == rect2.left) {
                    if (rect1.top < rect2.top) -1 else 1
                } else {
                    if (rect1.left < rect2.left) -1 else 1
                }
        }
    }

    /**
     * Keyed by row (VERTICAL) or column (HORIZONTAL); markOccupied lists an item only under its
     * first and last row, so an item covering rows 2 to 4 appears under 2 and 4 but not 3.
     */
    private val occupiedItemsByRow = mutableMapOf<Int, Set<Int>>()
    private val placedRects = mutableMapOf<Int, Rect>()
    /**
     * Starts as one rectangle spanning all spanCount cells across and reaching Int.MAX_VALUE along
     * the scroll axis.
     */
    private val freeRects = mutableListOf<Rect>().apply {
        add(
            when (orientation) {
                Orientation.VERTICAL -> Rect(0, 0, layoutManager.spanCount, Int.MAX_VALUE)
                Orientation.HORIZONTAL -> Rect(0, 0, Int.MAX_VALUE, layoutManager.spanCount)
            }
        )
    }

    fun getOccupiedItems(rowOrColumn: Int): Set<Int> = occupiedItemsByRow[rowOrColumn] ?: setOf()

    fun getOccupiedRows(): Map<Int, Set<Int>> = occupiedItemsByRow

    fun markOccupied(index: Int, rect: Rect) {
        val rowOrColumn = if (orientation == Orientation.VERTICAL) rect.top else rect.left
        occupiedItemsByRow[rowOrColumn] =
            (occupiedItemsByRow[rowOrColumn]?.toMutableSet() ?: mutableSetOf()).apply { add(index) }

        val endRow = if (orientation == Orientation.VERTICAL)
            rect.bottom - 1 else rect.right - 1

        occupiedItemsByRow[endRow] =
            (occupiedItemsByRow[endRow]?.toMutableSet() ?: mutableSetOf()).apply { add(index) }

        placedRects[index] = rect

        subtractFromFreeRects(rect)
    }

    /**
     * Divides the inner size from getAvailableSize by spanCount, giving the size of one span: 1000
     * over 4 spans gives 250.
     */
    fun getColumnCount(): Int = getAvailableSize() / layoutManager.spanCount

    /**
     * Example with spanCount 4 and nothing placed: a 2x1 span gets (0,0,2,1). After markOccupied,
     * the free list is (2,0,4,MAX) before (0,1,4,MAX), so the next 2x1 span gets (2,0,4,1). Throws
     * NoSuchElementException when no free rectangle holds the span, for example one needing more
     * than spanCount cells across.
     */
    open fun findFreeRect(spanSize: SpanSize): Rect {
        for (free in freeRects) {
            val candidate = Rect(free.left, free.top, free.left + spanSize.width, free.top + spanSize.height)
            if (free.contains(candidate)) {
                return Rect(free.left, free.top, free.left + spanSize.width, free.top + spanSize.height)
            }
        }
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    /**
     * Gives the stored rectangle for an already placed index, so repeated calls for it agree;
     * otherwise it searches without reserving.
     */
    fun getOrFindRect(index: Int, spanSize: SpanSize): Rect {
        return placedRects[index] ?: findFreeRect(spanSize)
    }

    fun getAvailableSize(): Int {
        return if (orientation == Orientation.VERTICAL) {
            layoutManager.width - layoutManager.paddingLeft -
                layoutManager.paddingRight
        } else {
            layoutManager.height - layoutManager.paddingTop -
                layoutManager.paddingBottom
        }
    }

    /**
     * Each free rectangle overlapping the placed one is removed and replaced by up to four strips.
     * The left and right strips keep its full height and the top and bottom strips its full width,
     * so strips overlap at corners. Free rectangles passing only isAdjacent stay unchanged and
     * serve to drop strips they contain.
     */
    open fun subtractFromFreeRects(subtractedRect: Rect) {
        val intersecting = freeRects.filter { RectRelations.intersects(it, subtractedRect) ||
            RectRelations.isAdjacent(it, subtractedRect) }
        val newFree = mutableListOf<Rect>()
        val partiallyIntersecting = mutableListOf<Rect>()

        for (free in intersecting) {
            if (RectRelations.intersects(free, subtractedRect)) {
                freeRects.remove(free)

                if (free.left < subtractedRect.left) {
                    newFree.add(Rect(free.left, free.top, subtractedRect.left, free.bottom))
                }
                if (free.right > subtractedRect.right) {
                    newFree.add(Rect(subtractedRect.right, free.top, free.right, free.bottom))
                }
                if (free.top < subtractedRect.top) {
                    newFree.add(Rect(free.left, free.top, free.right, subtractedRect.top))
                }
                if (free.bottom > subtractedRect.bottom) {
                    newFree.add(Rect(free.left, subtractedRect.bottom, free.right, free.bottom))
                }
            } else {
                partiallyIntersecting.add(free)
            }
        }

        // A strip is kept only when no adjacent free rectangle and no other new strip contains it.
        for (n in newFree) {
            val isCovered = partiallyIntersecting.any { it != n && it.contains(n) }
            val covers = newFree.any { it != n && it.contains(n) }
            if (!isCovered && !covers) {
                freeRects.add(n)
            }
        }

        freeRects.sortWith(rectComparator)
    }
}
