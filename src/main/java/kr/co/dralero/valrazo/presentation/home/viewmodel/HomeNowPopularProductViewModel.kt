/*
 * Loads the home "now popular" recommendation section and exposes it as one StateFlow. UI intents
 * pass through the IntentViewModel hooks: toAction maps each Intent to an Action, and handleAction
 * runs it. GetNowPopularProducts then collects the inventory use case in viewModelScope and copies
 * every emission into HomeNowPopularProductUiState. The class also keeps the last
 * LayoutCoordinates given to updateLayoutCoordinates, which can be read from outside but set only
 * through that method.
 */
package kr.co.dralero.valrazo.presentation.home.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.compose.ui.layout.LayoutCoordinates
import androidx.lifecycle.viewModelScope
import app.bridge.UiAction
import app.bridge.UiIntent
import app.bridge.UiState
import app.recommendation.InventoryUseCase
import base.IntentViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import presentation.mapper.RecommendationItem

@HiltViewModel
class HomeNowPopularProductViewModel @Inject constructor(
    private val recommendationsUseCase: InventoryUseCase
) : IntentViewModel() {
    /**
     * Holds the last coordinates reported through updateLayoutCoordinates and stays null until the
     * first report.
     */
    var layoutCoordinates: LayoutCoordinates? = null
        private set

    private val errorFlag by lazy { false }

    val hasError get() = errorFlag

    private val _uiState = MutableStateFlow(HomeNowPopularProductUiState())
    val uiState: StateFlow<HomeNowPopularProductUiState> = _uiState

    fun updateLayoutCoordinates(layoutCoordinates: LayoutCoordinates) {
        this.layoutCoordinates = layoutCoordinates
    }

    /**
     * The unchecked cast means any UiIntent that is not this class's Intent throws
     * ClassCastException; handleAction casts to Action the same way.
     */
    override fun toAction(intent: UiIntent): UiAction {
        return mapIntent(intent as Intent)
    }

    override fun handleAction(action: UiAction) {
        processAction(action as Action)
    }


    fun mapIntent(intent: Intent): Action {
        return when (intent) {
            Intent.GetNowPopularProducts -> Action.GetNowPopularProducts
        }
    }

    fun processAction(action: Action) {
        when (action) {
            Action.GetNowPopularProducts -> {
                viewModelScope.launch {
                    // Requests the "home-suggestion" inventory with no product id, reading the
                    // experiment config from RemoteConfigManager at the moment the call is made.
                    recommendationsUseCase(
                        inventoryCode = "home-suggestion",
                        productId = null,
                        experimentConfig = RemoteConfigManager.getRecommendHomeSuggestion()
                    ).catch {
                    }.collect {
                        // Each emission rebuilds every field from the response and resets isError
                        // to false, and missing optional values fall back to empty strings, lists
                        // or maps. reasonThumbnails keeps the imageUrl of every reason product.
                        // reasonProductName joins the first reason product's brandName and name
                        // with a space, so brand "X" and name "Y" give "X Y", and it is "" when
                        // there is no reason product.
                        _uiState.update { uiState ->
                            uiState.copy(
                                isError = false,
                                requestId = it.requestId,

                                    title = it.inventory.title.text,
                                    highlightKeywords = it.inventory.title.variables ?: mapOf(),
                                subTitle = it.inventory.subTitle ?: "",
                                hasMore = it.inventory.hasMore,
                                moreButtonLink = it.inventory.moreButtonLink ?: "",
                                reasonThumbnails = it.inventory.reason?.products?.map { product ->
                                    product.imageUrl
                                } ?: listOf(),
                                reasonSortStandard = it.inventory.reason?.suffix ?: "",
                                reasonUserAction = it.inventory.reason?.prefix ?: "",
                                reasonProductName = it.inventory.reason?.products?.firstOrNull()
                                    .let { reason ->
                                        if (reason == null) {
                                            ""
                                        } else {
                                            "${reason.brandName} ${reason.name}"
                                        }
                                    },
                                recommendations = it.products.map { entity ->
                                    RecommendationItem.fromEntity(entity)
                                }
                            )
                        }

                    }
                }
            }
        }
    }

    /**
     * The defaults describe the state before the first emission: no error, empty text, no
     * thumbnails and no recommendations.
     */
    data class HomeNowPopularProductUiState(
        val isError: Boolean = false,
        val requestId: String = "",
        val title: String = "",
        val highlightKeywords: Map<String, String> = mapOf(),
        val subTitle: String = "",
        val hasMore: Boolean = false,
        val moreButtonLink: String = "",
        val reasonThumbnails: List<String> = listOf(),
        val reasonSortStandard: String = "",
        val reasonUserAction: String = "",
        val reasonProductName: String = "",
        val recommendations: List<RecommendationItem> = listOf(),
    ) : UiState

    /**
     * GetNowPopularProducts is the only action, so processAction has a single branch, and
     * mapIntent maps the matching intent to it one to one.
     */
    sealed class Action : UiAction {
        data object GetNowPopularProducts : Action()
    }

    sealed class Intent : UiIntent {
        data object GetNowPopularProducts : Intent()
    }

    companion object
}
