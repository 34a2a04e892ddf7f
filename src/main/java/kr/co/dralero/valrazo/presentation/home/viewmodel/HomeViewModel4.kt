/*
 * Loads two home-screen recommendation sections through the inventory use case, exposes each
 * result as its own state flow, and forwards selected view events to a shared flow. `loadShopping`
 * first checks a remote-config flag, then requests the "home-shopping2" inventory and wraps it in
 * a `RecommendationList`. `loadCustom` requests "home-custom" and flattens the optional reason
 * block into plain strings and a thumbnail list. All work runs in `viewModelScope`, so in-flight
 * requests are cancelled when the view model is cleared. Section layout coordinates are kept in a
 * map keyed by section name.
 */
package kr.co.dralero.valrazo.presentation.home.viewmodel

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bridge.ViewEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingViewModel6
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import logging.Logger
import presentation.mapper.RecommendationItem
import app.model.more.RecommendationList
import app.recommendation.InventoryUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class HomeViewModel4 @Inject constructor(
    private val getRecommendationsUseCase: InventoryUseCase,
) : ViewModel() {
    /**
     * Holds only the most recent coordinates per section key, because `saveSectionLayout`
     * overwrites any earlier entry.
     */
    val sectionLayouts: MutableMap<String, LayoutCoordinates> = mutableMapOf()

    private val _customState =
        MutableStateFlow<HomeRecommendationUiState>(HomeRecommendationUiState.Idle)
    /**
     * Starts as Idle and changes only through `loadCustom`.
     */
    val customStateFlow: StateFlow<HomeRecommendationUiState> = _customState

    private val _shoppingState =
        MutableStateFlow<UiState>(UiState.Idle)
    /**
     * Stays Idle until `loadShopping` runs, and returns to Idle whenever the remote-config flag is
     * off.
     */
    val shoppingStateFlow = _shoppingState.asStateFlow()

    /**
     * Has no replay or buffer, so an event emitted while nothing is collecting is dropped rather
     * than queued.
     */
    private val _viewEvents = MutableSharedFlow<ViewEvent>()
    val viewEventFlow: SharedFlow<ViewEvent> = _viewEvents.asSharedFlow()

    fun loadShopping() {
        viewModelScope.launch {
            // Shopping recommendations are switched off by remote config
            if (!RemoteConfigManager.isShowRecommendHomeShopping2()) {
                // Resetting to Idle hides a Success left over from an earlier call once the flag
                // has been turned off.
                _shoppingState.value = UiState.Idle
                return@launch
            }
            getRecommendationsUseCase(
                inventoryCode = "home-shopping2",
                productId = null,
                experimentConfig = RemoteConfigManager.getRecommendHomeShopping2(),
            )
                .catch {
                    // `catch` only sees failures from the upstream flow; the error is logged
                    // before the state becomes Error.
                    Logger.error(it)
                    _shoppingState.value = UiState.Error
                }
                .collect { inventory ->
                    _shoppingState.value = UiState.Success(
                        RecommendationList(
                            inventory = "home-shopping2",
                            experimentConfig = RemoteConfigManager.getRecommendHomeShopping2(),
                            deeplink = inventory.inventory.moreButtonLink,
                            title = inventory.inventory.title.text,
                            highlightKeywords = inventory.inventory.title.variables ?: emptyMap(),
                            subTitle = inventory.inventory.subTitle ?: "",
                            hasMore = inventory.inventory.hasMore,
                            recommendations = inventory.products.map { RecommendationItem.fromEntity(it) },
                        ),
                    )
                }
        }
    }

    fun loadCustom() {
        viewModelScope.launch {
            // Setting Loading first means every repeated call shows Loading again until the flow
            // emits or fails.
            _customState.value = HomeRecommendationUiState.Loading
            getRecommendationsUseCase(
                inventoryCode = "home-custom",
                productId = null,
                experimentConfig = RemoteConfigManager.getRecommendHomeCustom(),
            )
                .catch {
                    // Unlike the shopping section, the failure here is not logged.
                    _customState.value = HomeRecommendationUiState.Error
                }
                .collect { inventory ->
                    val reason = inventory.inventory.reason
                    // Only the first reason product supplies the name, for example brandName "A"
                    // and name "B" give "A B"; if there is no reason or the list is empty, the
                    // name is "".
                    val firstProduct = reason?.products?.firstOrNull()
                    _customState.value = HomeRecommendationUiState.Success(
                        requestId = inventory.requestId,
                        title = inventory.inventory.title.text,
                        highlightKeywords = inventory.inventory.title.variables ?: emptyMap(),
                        subTitle = inventory.inventory.subTitle ?: "",
                        hasMore = inventory.inventory.hasMore,
                        reasonThumbnails = reason?.products?.map { it.imageUrl } ?: emptyList(),
                        reasonSortStandard = reason?.suffix ?: "",
                        reasonUserAction = reason?.prefix ?: "",
                        reasonProductName = firstProduct?.let {
                            "${it.brandName} ${it.name}"
                        } ?: "",
                        recommendations = inventory.products.map { RecommendationItem.fromEntity(it) },
                    )
                }
        }
    }

    fun onViewEvent(viewEvent: ViewEvent) {
        viewModelScope.launch {
            // Only `ShoppingViewModel6.ViewEvent` is forwarded; any other event reaches no branch
            // and is ignored.
            when (viewEvent) {
                is ShoppingViewModel6.ViewEvent -> _viewEvents.emit(viewEvent)
            }
        }
    }

    /**
     * Calling this again with the same section replaces the stored coordinates.
     */
    fun saveSectionLayout(section: String, layoutCoordinates: LayoutCoordinates) {
        sectionLayouts[section] = layoutCoordinates
    }
}
