/*
 * Adds one small line-style chip per search trend to a lazy list, labelled with the trend's
 * classification.
 */
package kr.co.dralero.valrazo.presentation.search.view.compose

import androidx.compose.foundation.lazy.LazyListScope
import app.icon.ChipSize
import app.icon.ChipState
import app.icon.ChipStyle
import app.icon.ChipVariant
import app.entrance.EntranceSearchTrend
import kr.co.valrazo.designsystem.component.chip.hdsChipText

/**
 * 트렌드 칩 그룹 builder
 */
internal class TrendChipsBuilder(
    private val searchTrends: List<EntranceSearchTrend>,
    private val selectedClassification: String,
    private val onClassificationClick: (String) -> Unit,
) : (LazyListScope, (String) -> Unit) -> Unit {
    override fun invoke(
        hdsChipGroup: LazyListScope,
        it: (String) -> Unit,
    ) {
        this.renderTrendChips(
            hdsChipGroup = hdsChipGroup,
            it = it,
        )
    }

    private fun renderTrendChips(hdsChipGroup: LazyListScope, it: (String) -> Unit) {

        // A chip is shown as selected when its classification equals selectedClassification, so
        // trends that share that classification are all shown as selected.
        searchTrends.forEach { trend ->
            val isSelected = trend.classification == selectedClassification
            // Each trend becomes its own item, added in list order and without a key.
            hdsChipGroup.item {
                hdsChipText(
                    text = trend.classification,
                    variant = ChipVariant.Default,
                    style = ChipStyle.Line,
                    size = ChipSize.S,
                    state = if (isSelected) ChipState.Selected else ChipState.Enabled,
                    onClick = {
                        if (!isSelected) {
                            // Only an unselected chip reports its classification; clicking the
                            // chip that is already selected does nothing.
                            onClassificationClick(trend.classification)
                        }
                    },
                )
            }
        }
    }
}
