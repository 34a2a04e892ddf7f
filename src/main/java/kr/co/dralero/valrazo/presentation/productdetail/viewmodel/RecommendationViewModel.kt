/*
 * Loads "product-suggestion" recommendations for a product and exposes them as a nullable
 * StateFlow. loadRecommendations skips a call repeating the last product id, cancels any running
 * load, and collects the use case flow. Each emission is mapped into a fresh
 * RelativeRecommendation, and an upstream error clears the state. clearState nulls the state but
 * leaves lastProductId unchanged, so a later call with that same id still returns early.
 */
package kr.co.dralero.valrazo.presentation.productdetail.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import presentation.mapper.RecommendationItem
import app.recommendation.InventoryUseCase

@HiltViewModel
internal class RecommendationViewModel @Inject constructor(
    private val getRecommendationsUseCase: InventoryUseCase
) : ViewModel() {

    private val _state = MutableStateFlow<RelativeRecommendation?>(null)
    val state: StateFlow<RelativeRecommendation?> = _state

    /**
     * Set before the load starts, so a repeat call with the same id returns early whether or not
     * that load succeeded.
     */
    private var lastProductId: Int? = null

    private var loadJob: Job? = null

    fun clearState() {
        _state.value = null
    }

    fun loadRecommendations(productId: Int) {
        if (lastProductId == productId) {
            return
        }
        lastProductId = productId

        // Cancelling first stops an earlier product's emissions from overwriting state for the new
        // product.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            getRecommendationsUseCase(
                "product-suggestion",
                productId,
                experimentConfig = RemoteConfigManager.getRecommendProductSuggestion()
            )
                .catch {
                    _state.value = null
                }
                .collect { inventoryEntity ->
                    val inventory = inventoryEntity.inventory
                    val reason = inventory.reason
                    // Uses only the first reason product. Brand "A" and name "B" give "A B", and
                    // missing reason products give an empty string.
                    val reasonProductName = reason?.products?.firstOrNull()
                        ?.let { "${it.brandName} ${it.name}" }
                        .orEmpty()

                    // Every emission replaces the whole state. Absent optional fields fall back to
                    // empty strings, lists or maps.
                    _state.value = RelativeRecommendation(
                        requestId = inventoryEntity.requestId,
                        inventory = "product-suggestion",
                        productId = productId,
                        title = inventory.title.text,
                        highlightKeywords = inventory.title.variables ?: emptyMap<String, String>(),
                        subTitle = inventory.subTitle.orEmpty(),
                        hasMore = inventory.hasMore,
                        reasonThumbnails = reason?.products?.map { it.imageUrl }.orEmpty(),
                        reasonSortStandard = reason?.suffix.orEmpty(),
                        reasonUserAction = reason?.prefix.orEmpty(),
                        reasonProductName = reasonProductName,
                        recommendations = inventoryEntity.products.map { RecommendationItem.fromEntity(it) }
                    )
                }
        }
    }
}
