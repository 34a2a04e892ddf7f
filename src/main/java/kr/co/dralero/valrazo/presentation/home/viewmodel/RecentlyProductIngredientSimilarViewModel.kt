/*
 * Loads one home-screen recommendation section and exposes it to the UI as a single immutable
 * state flow. A UI intent is turned into an action by toAction, and handleAction runs that action
 * by collecting the inventory use case's flow inside viewModelScope. Each emission is flattened
 * into RecentlyProductIngredientSimilarUiState, and a failure only raises the error flag. The view
 * also stores its layout coordinates here, and isLoading is derived from the state rather than
 * stored.
 */
package kr.co.dralero.valrazo.presentation.home.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.compose.ui.layout.LayoutCoordinates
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
import app.recommendation.InventoryUseCase

@HiltViewModel
class RecentlyProductIngredientSimilarViewModel @Inject constructor(
    private val getRecommendationsUseCase: InventoryUseCase
) : IntentViewModel() {

    companion object {
        /**
         * Inventory code sent to the use case to pick which section to fetch.
         */
        private const val SECTION_HOME_CUSTOM3 = "home-custom3"
    }

    private val mutableState = MutableStateFlow(RecentlyProductIngredientSimilarUiState())
    val state: StateFlow<RecentlyProductIngredientSimilarUiState> = mutableState

    /**
     * True whenever the recommendation list is empty, so it also stays true after an error or an
     * empty successful response.
     */
    val isLoading: Boolean get() = mutableState.value.recommendations.isEmpty()
    /**
     * Null until updateLayoutCoordinates is first called, and only that method can change it.
     */
    var layoutCoordinates: LayoutCoordinates? = null
        private set

    fun updateLayoutCoordinates(layoutCoordinates: LayoutCoordinates) {
        this.layoutCoordinates = layoutCoordinates
    }

    sealed class Action : UiAction {
        data object GetSimilarAction : Action() {
            /**
             * Gives the same string as the matching intent, so both read alike in logs.
             */
            override fun toString(): String {
                return "GetRecentlyProductIngredientSimilar"
            }
        }
    }

    sealed class Intent : UiIntent {
        data object GetSimilarIntent : Intent() {
            override fun toString(): String {
                return "GetRecentlyProductIngredientSimilar"
            }
        }
    }

    /**
     * The defaults are the state before any emission: empty strings, lists and map, with no error.
     */
    data class RecentlyProductIngredientSimilarUiState(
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

    override fun handleAction(action: UiAction) {
        // Any UiAction that is not an Action throws ClassCastException here.
        action as Action
        when (action) {
            Action.GetSimilarAction -> {
                viewModelScope.launch {
                    getRecommendationsUseCase
                        .invoke(
                            inventoryCode = SECTION_HOME_CUSTOM3,
                            productId = null,
                            experimentConfig = RemoteConfigManager.getRecommendHomeCustom3()
                        )
                        .catch {
                            // Only the flag changes, so data from an earlier successful emission
                            // stays visible; catch handles upstream failures only, not exceptions
                            // thrown inside collect.
                            mutableState.update { state -> state.copy(isError = true) }
                        }
                        .collect {
                            // Every emission overwrites all fields and clears isError. Null
                            // optional fields become empty strings, lists or maps. The reason
                            // prefix feeds reasonUserAction and the suffix feeds
                            // reasonSortStandard. With a first reason product of brand "A" and
                            // name "B", reasonProductName becomes "A B".
                            mutableState.update { state ->
                                state.copy(
                                    isError = false,
                                    requestId = it.requestId,
                                    title = it.inventory.title.text,
                                    highlightKeywords = it.inventory.title.variables ?: emptyMap(),
                                    subTitle = it.inventory.subTitle ?: "",
                                    hasMore = it.inventory.hasMore,
                                    moreButtonLink = it.inventory.moreButtonLink ?: "",
                                    reasonThumbnails = it.inventory.reason?.products?.map { product -> product.imageUrl }.orEmpty(),
                                    reasonSortStandard = it.inventory.reason?.suffix.orEmpty(),
                                    reasonUserAction = it.inventory.reason?.prefix.orEmpty(),
                                    reasonProductName = it.inventory.reason?.products?.firstOrNull()?.let { item -> "${item.brandName} ${item.name}" }
                                        ?: "",
                                    recommendations = it.products.map { RecommendationItem.fromEntity(it) }
                                )
                            }
                        }
                }
            }
        }
    }

    override fun toAction(intent: UiIntent): UiAction {
        // A non-Intent argument throws ClassCastException.
        return when (intent as Intent) {
            Intent.GetSimilarIntent -> {
                Action.GetSimilarAction
            }
        }
    }
}
