/*
 * Turns UI intents into actions in toAction, and handleAction applies each action to a
 * Compose-observable uiState. The state starts in loading. InitGoodsIds replaces the goods id
 * list, a bridge Dismiss clears the loading flag, and any other intent becomes Idle, which changes
 * nothing.
 */
package kr.co.dralero.valrazo.presentation.review.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.bridge.BridgeAction
import app.bridge.UiAction
import app.bridge.UiIntent
import base.IntentViewModel
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager

@HiltViewModel
class GoodsIdsViewModel @Inject constructor(): IntentViewModel() {
    data class UiState(
        val isLoading: Boolean = false, val goodsIds: List<Int> = emptyList()
    ) {
        /**
         * These are computed when each UiState is built. Every copy builds a new one, so they stay
         * in step with goodsIds.
         */
        val hasGoodsIds: Boolean = goodsIds.isNotEmpty()
        val firstGoodsId: Int? = goodsIds.firstOrNull()
    }

    sealed class Intent : UiIntent {
        data class InitGoodsIds(val goodsIds: List<Int>) : Intent()
    }

    sealed class Action : UiAction {
        data object Idle : Action()
        data object DismissLoading : Action()
        data class InitGoodsId(val goodsIds: List<Int>) : Action()
    }

    /**
     * Each assignment replaces the whole state object, so Compose readers recompose on every
     * action except Idle.
     */
    var uiState by mutableStateOf(UiState(isLoading = true))

    override fun toAction(intent: UiIntent): UiAction {
        return when (intent) {
            is Intent.InitGoodsIds -> {
                Action.InitGoodsId(intent.goodsIds)
            }
            is BridgeAction.Dismiss -> {
                Action.DismissLoading
            }
            else -> {
                Action.Idle
            }
        }
    }

    override fun handleAction(action: UiAction) {
        when (action) {
            is Action.Idle -> {
            }
            is Action.InitGoodsId -> {
                uiState = uiState.copy(goodsIds = action.goodsIds)
            }
            is Action.DismissLoading -> {
                uiState = uiState.copy(isLoading = false)
            }
        }
    }

    /**
     * Read once, when the view model is created.
     */
    val enabled: Boolean = RemoteConfigManager.isReviewLikeExperiment()
}
