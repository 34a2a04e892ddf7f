package kr.co.dralero.valrazo.presentation.ranking.rankingcompose

import androidx.lifecycle.asFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * What RankingDetailActivity collects while it is resumed: the shown ranking's English name, logged
 * as the screen view (empty until a ranking is loaded), and load failures, shown as a message.
 */
fun ResumedStateAction(activity: RankingDetailActivity): suspend CoroutineScope.() -> Unit = {
    launch {
        activity.viewModel.subheader.collect { engName ->
            if (engName.isNotEmpty()) activity.logDetailScreenView(engName)
        }
    }
    launch {
        activity.viewModel.uiState.asFlow().collect { state ->
            if (state is UiState.Error) activity.showLoadFailure(state.throwable)
        }
    }
}
