/*
 * States for the category area: loading, showing a theme's categories, or empty.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose

import ranking3.RankingTheme

sealed class RankingUiState {

    object Loading : RankingUiState()
    data class Category(val theme: RankingTheme) : RankingUiState()
    object Empty : RankingUiState()
}
