/*
 * Loads the "home-shopping" goods recommendation inventory and exposes it as one immutable UI
 * state flow. An intent from the base class is cast to this screen's intent type and mapped
 * one-to-one to an action. That action launches a coroutine that collects the use case's flow.
 * Each response is flattened into plain state fields, while a flow failure only raises the error
 * flag. A remote-config flag, read once, tells callers whether the section should be shown.
 */
package kr.co.dralero.valrazo.presentation.home.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.viewModelScope
import base.IntentViewModel
import app.bridge.UiAction
import app.bridge.UiIntent
import app.bridge.UiState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import presentation.mapper.RecommendationItem
import app.recommendation.InventoryUseCase as GetRecommendationsUseCase

@HiltViewModel
class TodaySpecialPriceViewModel @Inject constructor(
    private val getRecommendationsUseCase: GetRecommendationsUseCase
) : IntentViewModel() {
    companion object

    /**
     * Because of lazy, the flag is fetched on the first isEnabled read and cached for this
     * ViewModel's lifetime, so later remote-config changes are not seen here.
     */
    private val enabled by lazy {
        RemoteConfigManager.getBoolean("show_recommend_home_shopping")
    }

    val isEnabled: Boolean
        get() = enabled

    private val _state: MutableStateFlow<TodaySpecialPriceUiState> =
        MutableStateFlow(TodaySpecialPriceUiState())
    /**
     * Callers get a read-only view of the same backing flow, so only this class can change the
     * state.
     */
    val state: StateFlow<TodaySpecialPriceUiState> get() = _state

    override fun handleAction(action: UiAction) {
        // The cast throws ClassCastException for any other action type. After the cast the
        // argument's static type picks the TodaySpecialPriceAction overload, so this does not call
        // itself.
        handleAction(action as TodaySpecialPriceAction)
    }

    override fun toAction(intent: UiIntent): UiAction {
        // Any intent that is not a TodaySpecialPriceIntent fails this cast with
        // ClassCastException.
        return mapIntent(intent as TodaySpecialPriceIntent)
    }

    /**
     * Empty strings, empty collections and false stand for "nothing loaded yet".
     */
    data class TodaySpecialPriceUiState(
        val isError: Boolean = false,
        val requestId: String = "",
        val title: String = "",
        val highlightKeywords: Map<String, String> = emptyMap(),
        val subTitle: String = "",
        val hasMore: Boolean = false,
        val moreButtonLink: String = "",
        val reasonThumbnails: List<String> = emptyList(),
        val reasonSortStandard: String = "",
        val reasonUserAction: String = "",
        val reasonProductName: String = "",
        val recommendations: List<RecommendationItem> = emptyList()
    ) : UiState

    sealed class TodaySpecialPriceIntent : UiIntent {
        data object GetTodaySpecialPrice : TodaySpecialPriceIntent()
    }

    sealed class TodaySpecialPriceAction : UiAction {
        data object GetTodaySpecialPrice : TodaySpecialPriceAction()
    }

    fun handleAction(action: TodaySpecialPriceAction) {
        // The sealed type makes this when exhaustive, so a new action must be handled here.
        when (action) {
            TodaySpecialPriceAction.GetTodaySpecialPrice -> {
                // Each dispatch starts a separate collection. If several overlap, whichever emits
                // last decides the state.
                viewModelScope.launch {
                    // Unlike the enabled flag, the experiment config is read from remote config
                    // again on every request.
                    getRecommendationsUseCase.invoke(
                        inventoryCode = "home-shopping",
                        productId = null,
                        type = "goods",
                        experimentConfig = RemoteConfigManager.getRecommendHomeShopping()
                    )
                        .catch {
                            // Only upstream failures reach here. Earlier fields are kept, so stale
                            // data can coexist with isError = true.
                            _state.update { state -> state.copy(isError = true) }
                        }
                        .collect { response ->
                            with(response) {
                                // Inside with(response), the initializer resolves to
                                // response.requestId, because a local is not in scope in its own
                                // initializer.
                                val requestId = requestId
                                val title = inventory.title.text
                                val highlightKeywords =
                                    inventory.title.variables ?: emptyMap()
                                val subTitle = inventory.subTitle.orEmpty()
                                val hasMore = inventory.hasMore
                                // A null reason or product list gives an empty list. Otherwise the
                                // image URLs keep the products' order.
                                val recommendationReasonThumbnails =
                                    inventory.reason?.products?.map { it.imageUrl }
                                        .orEmpty()
                                val recommendationSortStandard =
                                    inventory.reason?.suffix.orEmpty()
                                val recommendationUserAction =
                                    inventory.reason?.prefix.orEmpty()
                                // Only the first reason product is used: brandName "Acme" and name
                                // "Kettle" give "Acme Kettle". With no reason or no products, the
                                // result is an empty string.
                                val recommendationProductName = inventory.reason
                                    ?.products
                                    ?.firstOrNull()
                                    ?.let { "${it.brandName} ${it.name}" }
                                    .orEmpty()
                                // Each response product is mapped to exactly one item, in the same
                                // order.
                                val recommendations = products.map {
                                    RecommendationItem.fromEntity(it)
                                }

                                // Setting isError back to false means a later successful emission
                                // clears an earlier failure.
                                _state.update { state ->
                                    state.copy(
                                        isError = false,
                                        requestId = requestId,
                                        title = title,
                                        highlightKeywords = highlightKeywords,
                                        subTitle = subTitle,
                                        hasMore = hasMore,
                                        reasonThumbnails = recommendationReasonThumbnails,
                                        reasonSortStandard = recommendationSortStandard,
                                        reasonUserAction = recommendationUserAction,
                                        reasonProductName = recommendationProductName,
                                        recommendations = recommendations
                                    )
                                }
                            }
                        }
                }
            }

        }
    }

    fun mapIntent(intent: TodaySpecialPriceIntent): TodaySpecialPriceAction {
        return when (intent) {
            // The sealed intent type makes this mapping exhaustive, so a new intent does not
            // compile until it is mapped here.
            TodaySpecialPriceIntent.GetTodaySpecialPrice -> TodaySpecialPriceAction.GetTodaySpecialPrice
        }
    }
}
