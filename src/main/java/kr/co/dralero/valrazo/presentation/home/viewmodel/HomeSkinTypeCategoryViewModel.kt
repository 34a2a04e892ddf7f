/*
 * Loads the "home-custom2" recommendations and exposes them as a StateFlow of one flat UI state.
 * An Intent is mapped by toAction to its Action, and handleAction launches a coroutine in
 * viewModelScope that calls the injected use case and folds each emitted inventory entity into the
 * shared _state through update. A failure only sets isError and keeps the fields from the last
 * success. A successful emission clears isError and overwrites every field it maps.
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
class HomeSkinTypeCategoryViewModel @Inject constructor(
    private val getRecommendationsUseCase: InventoryUseCase
) : IntentViewModel() {

    /**
     * Holds whatever layout position a caller stores here; this class only keeps the reference.
     */
    var layoutCoordinates: LayoutCoordinates? = null
    /**
     * Reads the remote config value on first access only, so later config changes are not seen by
     * this instance.
     */
    val apiKey: String by lazy { RemoteConfigManager.getHomeReviewExperiment() }
    /**
     * Like apiKey, this flag is read once, on first access, under the
     * "show_recommend_home_custom2" key.
     */
    val isEnabled: Boolean by lazy { RemoteConfigManager.getBoolean("show_recommend_home_custom2") }

    /**
     * All writes go through update, so concurrent collectors replace the state atomically rather
     * than overwriting each other's copies.
     */
    private val _state = MutableStateFlow(HomeSkinTypeCategoryUiState())
    val stateFlow: StateFlow<HomeSkinTypeCategoryUiState> = _state

    override fun handleAction(action: UiAction) {
        // A UiAction that is not this class's Action throws ClassCastException here.
        action as Action
        when (action) {
            Action.GetHomeSkinTypeRecommendations -> {
                // Each call starts a new, independent collection, so repeated requests may race,
                // and the last emission to arrive wins.
                viewModelScope.launch {
                    getRecommendationsUseCase(
                        inventoryCode = "home-custom2",
                        productId = null,
                        experimentConfig = RemoteConfigManager.getRecommendHomeCustom2()
                    ).catch {
                        // The copy keeps the previous data, so the UI can show stale content
                        // alongside the error flag.
                        _state.update { state -> state.copy(isError = true) }
                    }.collect { requestInventoryEntity ->
                        _state.update {
                            // Null reason parts become empty values. The product name joins the
                            // first reason product's brand and name with a space: brand "Brand"
                            // and name "Cream" give "Brand Cream".
                            it.copy(
                                isError = false,
                                requestId = requestInventoryEntity.requestId,
                                title = requestInventoryEntity.inventory.title.text,
                                highlightKeywords = requestInventoryEntity.inventory.title.variables.orEmpty(),
                                subTitle = requestInventoryEntity.inventory.subTitle.orEmpty(),
                                hasMore = requestInventoryEntity.inventory.hasMore,
                                reasonThumbnails = requestInventoryEntity.inventory.reason?.products
                                    ?.map { product -> product.imageUrl }
                                    .orEmpty(),
                                reasonSortStandard = requestInventoryEntity.inventory.reason?.suffix.orEmpty(),
                                reasonUserAction = requestInventoryEntity.inventory.reason?.prefix.orEmpty(),
                                reasonProductName = requestInventoryEntity.inventory.reason?.products?.firstOrNull()
                                    ?.let { product -> "${product.brandName} ${product.name}" }
                                    .orEmpty(),
                                recommendations = requestInventoryEntity.products
                                    .map { recommendation -> RecommendationItem.fromEntity(recommendation) },
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps each Intent to its matching Action one to one. A UiIntent of another type throws
     * ClassCastException.
     */
    override fun toAction(intent: UiIntent): UiAction {
        intent as Intent
        return when (intent) {
            Intent.GetHomeSkinTypeRecommendations -> {
                Action.GetHomeSkinTypeRecommendations
            }
        }
    }

    companion object;

    /**
     * Each constant's type string equals its own name.
     */
    enum class SkinTypeCategory(val type: String) {
        A("A"), B("B"), C("C")
    }

    sealed class Action : UiAction {
        data object GetHomeSkinTypeRecommendations : Action()
    }

    sealed class Intent : UiIntent {
        data object GetHomeSkinTypeRecommendations : Intent()
    }

    /**
     * The defaults give an empty, non-error state before the first load, and copy keeps any field
     * that an update leaves out.
     */
    data class HomeSkinTypeCategoryUiState(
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
        val recommendations: List<RecommendationItem> = emptyList(),
    ) : UiState
}
