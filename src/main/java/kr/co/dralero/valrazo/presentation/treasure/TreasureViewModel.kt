/*
 * Turns screen intents into treasure reward results for a given page type, all work running in
 * viewModelScope coroutines. handleIntent either claims a fixed point reward when the banner is
 * clicked or checks whether a reward is available for the page. Results leave through two streams:
 * uiState holds whether the banner is Initial or Completed, and effect carries one-off events such
 * as the points dialog or a network error. Product detail and search result pages are gated by
 * remote config flags and claim points at once instead of changing the banner state.
 */
package kr.co.dralero.valrazo.presentation.treasure

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import logging.Logger2
import app.bridge.UiIntent
import app.bridge.ViewEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.retrofit.handleRetrofitError
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import base.BaseViewModel
import app.benefit.GetBenefitByTypeAndCategoryUseCase
import app.benefit.GetBenefitByTypeUseCase
import app.benefit.GetBenefitListUseCase
import app.type.FixedType as TreasureRewardType
import app.type.PageType as TreasureSource

@HiltViewModel
class TreasureViewModel @Inject constructor(
    private val postTreasureCheckUseCase: GetBenefitByTypeUseCase,
    private val postTreasurePointUseCase: GetBenefitByTypeAndCategoryUseCase,
    private val getConditionCheckCompleted: GetBenefitListUseCase,
) : BaseViewModel<TreasureViewModel.TreasureIntent>() {

    sealed class TreasureIntent : UiIntent {
        data class ClickFixedBanner(val type: TreasureSource) : TreasureIntent()
        data class FetchTreasureRewardBanner(val type: TreasureSource) : TreasureIntent()
    }

    sealed class TreasureEffect(open val timestamp: Long = System.currentTimeMillis()) : ViewEvent {
        data class ShowPointReceivedDialog(val point: Int, val isConditionCheckCompleted: Boolean) : TreasureEffect()
        data object NetworkError : TreasureEffect()
    }

    private val mutableUiState =
        MutableStateFlow<TreasureUiState>(TreasureUiState.Initial)
    val uiState = mutableUiState.asStateFlow()

    /**
     * With no replay or buffer, emit waits until current collectors take the event, and an event
     * emitted while nothing collects is dropped.
     */
    private val mutableEffect = MutableSharedFlow<TreasureEffect>()
    val effect = mutableEffect.asSharedFlow()

    private fun clickFixedBanner(
        type: TreasureSource
    ) {
        viewModelScope.launch {
            // If the claim fails, the error is logged and NetworkError is emitted only when
            // handleRetrofitError runs its callback. The coroutine then ends without changing
            // uiState or showing the dialog.
            val point = try {
                postTreasurePointUseCase.invoke(type.type, TreasureRewardType.Fixed.type)
            } catch (t: Throwable) {
                Logger2.e(t)
                t.handleRetrofitError {
                    viewModelScope.launch { mutableEffect.emit(TreasureEffect.NetworkError) }
                }
                return@launch
            }

            // After a successful claim the banner goes back to Initial before the dialog is shown.
            mutableUiState.update { TreasureUiState.Initial }
            // A failed condition check is treated as completed
            val isConditionCheckCompleted = try {
                getConditionCheckCompleted.invoke()
            } catch (t: Throwable) {
                true
            }
            mutableEffect.emit(TreasureEffect.ShowPointReceivedDialog(point, isConditionCheckCompleted))
        }
    }

    /**
     * Checks availability, then claims the fixed reward. The dialog always reports the condition
     * check as completed. Any failure, from either call, is only logged and emits nothing.
     */
    private suspend fun showPointReceivedIfEligible(type: TreasureSource) {
        try {
            val isAvailable = postTreasureCheckUseCase.invoke(type.type)
            if (isAvailable) {
                val point = postTreasurePointUseCase.invoke(type.type, TreasureRewardType.Fixed.type)
                mutableEffect.emit(
                    TreasureEffect.ShowPointReceivedDialog(point, true)
                )
            }
        } catch (t: Throwable) {
            Logger2.e(t)
        }
    }

    override fun handleIntent(intent: TreasureIntent) {
        when (intent) {
            is TreasureIntent.ClickFixedBanner -> clickFixedBanner(intent.type)
            is TreasureIntent.FetchTreasureRewardBanner -> {
                // For example, ProductDetail is routed to onProductDetailOpened instead of
                // fetchRewardBanner, so uiState never changes for that page or for
                // ProductSearchResult.
                when (intent.type) {
                    TreasureSource.ProductSearchResult -> onProductSearchResultOpened()
                    TreasureSource.ProductDetail -> onProductDetailOpened()
                    else -> fetchRewardBanner(intent.type)
                }
            }
        }
    }

    private fun onProductDetailOpened() {
        viewModelScope.launch {
            // When the remote flag is off, nothing is checked or emitted.
            if (!RemoteConfigManager.isEnableTreasureRewardProductDetail()) return@launch
            showPointReceivedIfEligible(TreasureSource.ProductDetail)
        }
    }

    private fun onProductSearchResultOpened() {
        viewModelScope.launch {
            if (!RemoteConfigManager.isEnableTreasureRewardSearchResult()) return@launch
            showPointReceivedIfEligible(TreasureSource.ProductSearchResult)
        }
    }

    private fun fetchRewardBanner(
        type: TreasureSource
    ) {
        viewModelScope.launch {
            // A failed check becomes null, so both an error and a false result set the banner to
            // Initial.
            val isAvailable = try {
                postTreasureCheckUseCase(type.type)
            } catch (t: Throwable) {
                Logger2.e(t)
                null
            }
            if (isAvailable == true) {
                mutableUiState.update { TreasureUiState.Completed }
            } else {
                mutableUiState.update { TreasureUiState.Initial }
            }
        }
    }
}
