package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import androidx.compose.ui.unit.IntSize
import kotlin.jvm.internal.Lambda

/**
 * Maps any size to its own width with zero height, so 300x120 becomes 300x0.
 */
object PackedLengthMapperB : Lambda<IntSize>(1), (IntSize) -> IntSize {
    override fun invoke(it: IntSize): IntSize = mapLength(it)

    // Keeps the width and drops the height to zero.
    private fun mapLength(size: IntSize): IntSize {
        return IntSize(size.width, 0)
    }
}
