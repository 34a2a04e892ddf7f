/*
 * CompareProductsExpandedContent passes this to onSizeChanged, so each measured size overwrites
 * the shared state and anything reading that state sees the newest size.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.internal.Lambda

/**
 * Writes every reported size into the held collapseViewSize state.
 */
class CollapseSizeWriter(
    private val collapseViewSize: MutableState<IntSize>,
) : Lambda<Unit>(1), (IntSize) -> Unit {
    override fun invoke(it: IntSize) {
        writeSize(it)
    }

    private fun writeSize(size: IntSize) {
        collapseViewSize.value = size
    }
}
