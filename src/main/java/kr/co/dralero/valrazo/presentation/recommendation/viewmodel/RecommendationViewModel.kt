/*
 * Loads pages of recommended products through the injected use case and exposes the accumulated
 * list as a read-only state flow. Each loadHerbs call collects one flow from the use case: it
 * marks loading on start, appends mapped items on each emission, and clears loading when the flow
 * ends or fails. A call is ignored while a load runs or after a response reports no more items.
 */
package kr.co.dralero.valrazo.presentation.recommendation.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import presentation.mapper.RecommendationItem
import app.recommendation.ProductListUseCase

@HiltViewModel
class RecommendationViewModel @Inject constructor(
    private val getRecommendationHerbUseCase: ProductListUseCase
): ViewModel() {

    private val mutableUiState: MutableStateFlow<RecommendationUiState> = MutableStateFlow(RecommendationUiState())
    /**
     * Read-only view of mutableUiState for observers; only this class writes the state.
     */
    val uiState: StateFlow<RecommendationUiState> = mutableUiState

    fun loadHerbs(
        inventory: String,
        experimentConfig: String?,
        productId: Int?,
        type: String,
        offset: Int = 0
    ) {
        // Guards against overlapping requests and against paging past the last page once a
        // response set hasMore to false.
        if (mutableUiState.value.isLoading || !mutableUiState.value.hasMore) return

        viewModelScope.launch {
            // Each emission builds a new state rather than copying, so fields not passed, such as
            // isLoading and isError, take their RecommendationUiState defaults until onCompletion
            // sets isLoading to false.
            getRecommendationHerbUseCase(
                inventory,
                experimentConfig,
                productId,
                type,
                offset
            ).onStart {
                    // Set before the upstream flow starts emitting, so the guard above rejects
                    // later calls during this load.
                    mutableUiState.value = mutableUiState.value.copy(isLoading = true)
                }
                .catch {
                    // A failed load keeps the current items; the loading flag is cleared in onCompletion
                    mutableUiState.value = mutableUiState.value.copy(isError = true)
                }
                .onCompletion {
                    mutableUiState.value = mutableUiState.value.copy(isLoading = false)
                }.collect { productListEntity ->
                    mutableUiState.value = RecommendationUiState(
                        products = mutableUiState.value.products + productListEntity.products.map { product ->
                            RecommendationItem.fromEntity(product)
                        },
                        hasMore = productListEntity.inventory.hasMore,
                        requestId = productListEntity.requestId,
                        title = productListEntity.title,
                        totalCount = productListEntity.totalCount,
                        isListVisible = productListEntity.inventory.isGrid,
                    )
                }
        }
    }
}
