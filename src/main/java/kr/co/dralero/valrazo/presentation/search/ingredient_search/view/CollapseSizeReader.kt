/*
 * A one-argument function object that returns whatever collapseViewSize currently holds; the size
 * passed to invoke is never read.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.internal.Lambda

class CollapseSizeReader(
    private val collapseViewSize: MutableState<IntSize>,
) : Lambda<IntSize>(1), (IntSize) -> IntSize {
    override fun invoke(it: IntSize): IntSize = readSize(it)

    private fun readSize(size: IntSize): IntSize {
        return collapseViewSize.value
    }
}
