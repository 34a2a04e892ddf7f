package kr.co.dralero.valrazo.presentation.ranking.ranking_home.view

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kr.co.dralero.valrazo.presentation.ranking.ranking_home.viewmodel.RankingHomeViewModel.RankingViewState
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.component.LastUpdateAtView

/**
 * The row above the product list: when the active toggle's ranking was last updated. Nothing is
 * shown before a refresh has loaded the toggle's data.
 */
@Composable
fun CardItemContent(viewState: RankingViewState) {
    val toggleData = viewState.getActiveToggleData() ?: return
    LastUpdateAtView(
        modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp),
        time = toggleData.lastUpdated,
    )
}
