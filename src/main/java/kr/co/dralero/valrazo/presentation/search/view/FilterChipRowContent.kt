/*
 * Draws one chip per filter inside a flow row. A chip is marked Selected when its filter is in the
 * selected list and Enabled otherwise. Each chip's click goes through a FilterItemClickAction,
 * which passes that chip's filter to onClickItem. The invoke method takes the row scope, the
 * composer and the change flags, and wraps the chip loop in the runtime's skip and trace calls.
 */
package kr.co.dralero.valrazo.presentation.search.view

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.icon.ChipSize
import app.icon.ChipState
import app.icon.ChipStyle
import app.icon.ChipVariant
import app.product4.SearchReviewFiltersEntity.FilterEntity
import kr.co.valrazo.designsystem.component.chip.HDSChipText

class FilterChipRowContent(
    private val items: List<FilterEntity>,
    private val selectedItems: List<FilterEntity>,
    private val onClickItem: (FilterEntity) -> Unit
) : (FlowRowScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: FlowRowScope,
        composer: Composer,
        changed: Int
    ) {
        // When the change flags report nothing new and the composer is skipping, the whole group
        // is skipped and the chips drawn earlier stay as they are.
        if ((changed and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -913265023,
                    changed,
                    -1,
                    "kr.co.dralero.valrazo.presentation.search.view.TextSearchResultReviewFragment.TriggerFilterItemList.<anonymous> (TextSearchResultReviewFragment.kt:734)"
                )
            }
            // Chips follow the order of items. The selected state uses contains, so a filter
            // counts as selected whenever FilterEntity's equals matches, even if it is a different
            // instance.
            items.forEach { filter ->
                HDSChipText(
                    text = filter.name,
                    variant = ChipVariant.Default,
                    style = ChipStyle.Solid,
                    size = ChipSize.S,
                    leadingIcon = null,
                    state = if (selectedItems.contains(filter)) ChipState.Selected else ChipState.Enabled,
                    trailingIcon = null,
                    resultIcon = null,
                    onClick = FilterItemClickAction(
                        onClickItem,
                        filter
                    ),
                    composer = composer,
                    changed = 3504,
                    mask = 208
                )
            }
            // The end call runs only while tracing is active, which pairs it with the start call
            // made above under the same check.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
