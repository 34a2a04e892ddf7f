/*
 * Draws a list of ranking categories as wrapping rows of small chips for the header slot. The chip
 * whose rankingId equals selectedCategory is shown as Selected, and each tap is passed to
 * onChipClick.
 */
package kr.co.dralero.valrazo.presentation.ranking.ranking_home.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icon.ChipSize
import app.icon.ChipState
import app.icon.ChipStyle
import app.icon.ChipVariant
import image2.LazyItemContent
import kr.co.valrazo.designsystem.component.chip.hdsChipText
import ranking2.RankingCategory

/** 펼쳐진 영역에 깊이만큼 들여쓴 카테고리 칩을 FlowRow로 표시 */
class AnimatedChipRow(
    private val depth: Int,
    private val categories: List<RankingCategory>,
    private val selectedCategory: RankingCategory,
    private val onChipClick: (RankingCategory) -> Unit
) : LazyItemContent {

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    override fun RenderHeader(animatedVisibilityScope: AnimatedVisibilityScope) {
        // One 20.dp step serves as the side margin, the per-depth indent and the bottom gap.
        val depthIndentation = 20.dp
        // The start paddings stack: 20.dp horizontal plus 20.dp times depth. So depth 2 starts
        // 60.dp in while the end stays at 20.dp, and 20.dp is added below the last row.
        FlowRow(
            modifier = Modifier
                .padding(horizontal = depthIndentation)
                .padding(start = depthIndentation * depth)
                .padding(bottom = depthIndentation),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            for (category in categories) {
                // Selection is matched by rankingId, not by object identity, and every other chip
                // stays Enabled.
                val isSelected = selectedCategory.rankingId == category.rankingId
                // onChipClick fires on every tap, including a tap on the chip that is already
                // selected. Any filtering of repeat taps is left to the callback.
                hdsChipText(
                    text = category.name,
                    variant = ChipVariant.Default,
                    style = ChipStyle.Solid,
                    size = ChipSize.S,
                    state = ChipState.Selected.takeIf { isSelected } ?: ChipState.Enabled,
                    onClick = {
                        onChipClick(category)
                    },
                )
            }
        }
    }
}
