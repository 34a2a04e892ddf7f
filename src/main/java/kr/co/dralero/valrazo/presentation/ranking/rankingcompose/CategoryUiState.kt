/*
 * Models the category sheet's state: nothing loaded, a loaded theme with its selected category and
 * attribute ids, or a failure.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose

import ranking3.RankingTheme

sealed class CategoryUiState {
    object Empty : CategoryUiState()
    data class Success(val theme: RankingTheme, val categoryId: Int, val attributeId: Int) : CategoryUiState()
    data class Error(val throwable: Throwable) : CategoryUiState()
}
