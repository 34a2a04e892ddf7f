package kr.co.dralero.valrazo.presentation.ranking.ranking_home.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icon.ChipSize
import app.icon.ChipState
import app.icon.ChipStyle
import app.icon.ChipVariant
import kr.co.valrazo.designsystem.component.chip.hdsChipText
import ranking2.RankingCategory

/** 펼쳐진 영역에 깊이만큼 들여쓴 카테고리 칩을 FlowRow로 표시 */
class AnimatedChipRow(
    private val depth: Int,
    private val categories: List<RankingCategory>,
    private val selectedCategory: RankingCategory,
    private val onChipClick: (RankingCategory) -> Unit
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(animatedVisibility: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        renderAnimated(animatedVisibility, composer, changed)
    }

    fun renderAnimated(animatedVisibility: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        if (isTraceInProgress()) traceEventStart(
            514990097,
            changed,
            -1,
            "kr.co.dralero.valrazo.presentation.ranking.ranking_home.view.chips.<anonymous>.<anonymous> (RankingCategories.kt:563)"
        )
        val depthIndentation = 20.dp
        // Chips get 20dp padding on both sides, an extra 20dp per depth level at the start, and
        // 20dp below. For example, depth 2 puts chips 60dp from the start edge.
        FlowRow(
            Modifier
                .padding(horizontal = depthIndentation)
                .padding(start = depthIndentation * depth)
                .padding(bottom = depthIndentation),
            Arrangement.spacedBy(8.dp),
            Arrangement.spacedBy(8.dp),
            0,
            0,
            null,
            rememberComposableLambda(1334039116, true, { flowRowScope: FlowRowScope, composerInner: Composer, changedInner: Int ->
                if (changedInner and 0x51 == 0x10 && composerInner.j()) {
                    // This is reached only when changedInner masked by 0x51 equals 0x10 and
                    // composerInner.j() holds, and no chips are emitted on that pass.
                    composerInner.L()
                    return@rememberComposableLambda
                }
                if (isTraceInProgress()) traceEventStart(
                    1334039116,
                    changedInner,
                    -1,
                    "kr.co.dralero.valrazo.presentation.ranking.ranking_home.view.chips.<anonymous>.<anonymous>.<anonymous> (RankingCategories.kt:575)"
                )
                // One chip is emitted per category in list order. An empty list leaves the FlowRow
                // without chips, but its padding still applies.
                for (category in categories) {
                    // Selection is matched by rankingId, so a different instance with the selected
                    // id still shows as selected.
                    val isSelected = selectedCategory.rankingId == category.rankingId
                    hdsChipText(
                        category.name,
                        ChipVariant.Default,
                        ChipStyle.Solid,
                        ChipSize.S,
                        null,
                        ChipState.Selected.takeIf { isSelected } ?: ChipState.Enabled,
                        null,
                        null,
                        {
                            // Every tap is forwarded, including a tap on the chip that is already
                            // selected, so any filtering is left to onChipClick.
                            onChipClick(category)
                        },
                        composerInner,
                        3504,
                        208
                    )
                }
                if (isTraceInProgress()) traceEventEnd()
            }, composer, 54),
            composer,
            1573296,
            56
        )
        if (isTraceInProgress()) traceEventEnd()
    }
}
