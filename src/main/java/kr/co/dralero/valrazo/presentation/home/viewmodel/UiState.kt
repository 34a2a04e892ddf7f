/*
 * Screen states for a recommendation list: loaded data, nothing yet, or failure.
 */
package kr.co.dralero.valrazo.presentation.home.viewmodel

import app.model.more.RecommendationList

sealed class UiState {
    data class Success(val recommendation: RecommendationList) : UiState()
    data object Idle : UiState()
    data object Error : UiState()
}
