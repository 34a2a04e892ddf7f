/*
 * Sealed hierarchy of screen states: loading, an error carrying its throwable, or content shown as
 * a grid, as a list with an isGoods flag, or as a brand entity.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose

import app.domain.ranking.RankingCombine

sealed class UiState {
    object LoadingState : UiState()
    data class Error(val throwable: Throwable) : UiState()
    sealed class ContentState : UiState() {
        data class Grid(val entity: RankingCombine.RankingCombineProduct) : ContentState()
        data class List(val entity: RankingCombine.RankingCombineProduct, val isGoods: Boolean) : ContentState()
        data class Brand(val entity: RankingCombine.RankingCombineBrand) : ContentState()
    }
}
