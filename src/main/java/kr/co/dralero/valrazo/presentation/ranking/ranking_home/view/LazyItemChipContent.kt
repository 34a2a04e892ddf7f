/*
 * Renders one chip per lazy-list item. It reads the category at the given index, marks it Selected
 * when its rankingId matches selectedCategory, and reports a tap only when the tapped category
 * differs from the current one. The chip is drawn between trace start/end and composer group
 * calls. When the flag check holds, the method returns early without drawing. Unlike
 * LazyColumnContentBuilder, a tap here does not dismiss any sheet.
 */
package kr.co.dralero.valrazo.presentation.ranking.ranking_home.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.icon.ChipSize
import app.icon.ChipState
import app.icon.ChipStyle
import app.icon.ChipVariant
import kr.co.valrazo.designsystem.component.chip.hdsChipText
import ranking2.RankingCategory

class LazyItemChipContent(
    private val items: List<RankingCategory>,
    private val selectedCategory: RankingCategory,
    private val onCategoryChange: (RankingCategory) -> Unit
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(lazyItemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var changed = changed
        if (changed and 6 == 0) changed = changed or if (composer.U(lazyItemScope)) 4 else 2
        if (changed and 48 == 0) changed = changed or if (composer.d(index)) 32 else 16
        // When this check holds, the method returns before any tracing, group or chip is emitted.
        if (changed and 147 == 146 && composer.j()) {
            composer.L()
            return
        }
        if (isTraceInProgress()) traceEventStart(-632812321, changed, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)")
        // index must lie within items; an index out of range throws IndexOutOfBoundsException.
        val category: RankingCategory = items.get(index)
        composer.V(-1084606035)
        val isSelected: Boolean = selectedCategory.rankingId == category.rankingId

        hdsChipText(
            category.name,
            ChipVariant.Default,
            ChipStyle.Solid,
            ChipSize.S,
            null,
            if (isSelected) ChipState.Selected else ChipState.Enabled,
            null,
            null,
            {
                // The click re-checks rankingId. For example, with selected id 3, tapping id 3
                // does nothing, while tapping id 5 calls onCategoryChange with that category.
                if (selectedCategory.rankingId != category.rankingId) {
                    onCategoryChange(category)
                }
            },
            composer,
            3504,
            208
        )

        // These close what was opened at 146 and 144, in reverse order, so the group and the trace
        // stay paired.
        composer.P()
        if (isTraceInProgress()) traceEventEnd()
    }
}
