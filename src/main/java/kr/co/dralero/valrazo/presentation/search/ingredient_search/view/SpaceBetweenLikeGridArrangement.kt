/*
 * Places items along a row or column with equal free space between them, and pads each row to the
 * most items seen so far. Either arrange overload raises the shared cachedSlotCount and fills
 * missing slots with the row gap in pixels. It then has placeItems compute positions and copies
 * back as many as outPositions holds. Because the slot count only grows, a row arranged after a
 * wider one keeps the wider spacing. Neither maxItemsPerLine nor spacing feeds into the placement.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlin.math.roundToInt

class SpaceBetweenLikeGridArrangement(
    itemWidthPx: Dp,
    private val rowGapPx: Dp,
    private val fallbackHeightPx: Dp,
    horizontalGapPx: Dp,
) : Arrangement.HorizontalOrVertical {
    /**
     * Largest sizes.size seen by either arrange overload; it never decreases, so it is layout
     * state shared across calls on this instance.
     */
    private var cachedSlotCount = 0

    // Starts at one and adds a slot for every further step of rowGapPx + horizontalGapPx that still fits.
    val maxItemsPerLine: Int = run {
        // Example: itemWidthPx 100.dp, rowGapPx 20.dp and horizontalGapPx 10.dp leave 80, 50, 20,
        // then -10, so the count is 4.
        var remainingWidth = itemWidthPx - rowGapPx
        var count = 1
        while (remainingWidth > 0.dp) {
            count++
            remainingWidth = remainingWidth - (rowGapPx + horizontalGapPx)
        }
        count
    }

    /**
     * Reported as the spacing between items, but placeItems computes its own gap and does not read
     * this value.
     */
    override val spacing: Dp
        get() = fallbackHeightPx

    override fun Density.arrange(
        totalSize: Int,
        sizes: IntArray,
        layoutDirection: LayoutDirection,
        outPositions: IntArray,
    ) {
        cachedSlotCount = max(sizes.size, cachedSlotCount)
        // Slots beyond the current sizes get rowGapPx in pixels as their width, so a three-item
        // row after a four-item row still reserves a fourth slot.
        val resolvedSizes = IntArray(cachedSlotCount) { index ->
            sizes.getOrNull(index) ?: rowGapPx.roundToPx()
        }

        val positions = IntArray(cachedSlotCount) { 0 }
        if (layoutDirection == LayoutDirection.Ltr) {
            placeItems(
                totalSize = totalSize,
                sizes = resolvedSizes,
                positions = positions,
                reversed = false,
            )
        } else {
            placeItems(
                totalSize = totalSize,
                sizes = resolvedSizes,
                positions = positions,
                reversed = true,
            )
        }
        // Only the first outPositions.size positions are copied, so padded slots never reach the
        // caller.
        outPositions.forEachIndexed { index, _ ->
            outPositions[index] = positions[index]
        }
    }

    override fun Density.arrange(
        totalSize: Int,
        sizes: IntArray,
        outPositions: IntArray,
    ) {
        cachedSlotCount = max(sizes.size, cachedSlotCount)
        val resolvedSizes = IntArray(cachedSlotCount) { index ->
            sizes.getOrNull(index) ?: rowGapPx.roundToPx()
        }

        val positions = IntArray(cachedSlotCount) { 0 }
        // The overload without a layout direction always places items in index order.
        placeItems(
            totalSize = totalSize,
            sizes = resolvedSizes,
            positions = positions,
            reversed = false,
        )
        outPositions.forEachIndexed { index, _ ->
            outPositions[index] = positions[index]
        }
    }

    // Spreads the free space evenly between the items; when reversed, places them from the last one.
    private fun placeItems(
        totalSize: Int,
        sizes: IntArray,
        positions: IntArray,
        reversed: Boolean,
    ) {
        if (sizes.isEmpty()) return
        val occupiedSize = sizes.sum()
        // Dividing by at least one avoids division by zero for a single item. Example: totalSize
        // 300 and sizes 80, 80, 80 give gap 30 and positions 0, 110, 220. If the sizes exceed
        // totalSize, the gap is negative and items overlap.
        val gap = (totalSize - occupiedSize).toFloat() / max(
            sizes.lastIndex,
            1,
        )
        // A lone reversed item starts at the whole free space, which puts it at the far end.
        var position = if (reversed && sizes.size == 1) gap else 0f
        if (!reversed) {
            sizes.forEachIndexed { index, size ->
                positions[index] = position.roundToInt()
                position += size + gap
            }
        } else {
            // The last index gets position 0 and the first index gets the far end, so in the
            // example above index 2 sits at 0 and index 0 at 220.
            for (index in sizes.indices.reversed()) {
                positions[index] = position.roundToInt()
                position += sizes[index] + gap
            }
        }
    }

    override fun toString(): String = "Arrangement#SpaceBetweenLikeGrid"
}
