/*
 * Turns screen intents for a recommendations list into actions, then into state updates and
 * one-shot events. toAction maps each intent to an action, and handleAction runs it in
 * viewModelScope: it loads recommendations, resets state, records item ids, or emits navigation
 * and impression events. loadRecommendations collects the inventory use case into a StateFlow of
 * RecommendProductState and cancels any earlier load job before starting another. The recorded ids
 * and the last requested id are shared between loading and handleAction, and the recorded ids are
 * cleared each time a new load starts.
 */
package kr.co.dralero.valrazo.presentation.recentlyviewed

import dagger.hilt.android.lifecycle.HiltViewModel


import android.os.Bundle
import androidx.compose.foundation.ScrollState
import androidx.lifecycle.viewModelScope
import base.IntentViewModel
import app.bridge.UiAction
import app.bridge.UiIntent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import logging.Logger
import app.recommendation.InventoryUseCase
import app.recommendation.RecommendationListEntity

@HiltViewModel
class RecentlyViewedViewModel @Inject constructor(
    private val getRecommendationsUseCase: InventoryUseCase
) : IntentViewModel() {

    /**
     * Each intent maps to one action in toAction, and the four impression and click variants also
     * implement RecentlyViewedItem so that toBundle can be called on them.
     */
    sealed class RecentlyViewedIntent : UiIntent {
        object Initialize : RecentlyViewedIntent()

        data class GetRecommendProducts(val productId: Int) : RecentlyViewedIntent()

        data class SkippedAnimated(val productId: Int) : RecentlyViewedIntent()

        /**
         * The goods and product variants differ only in the default itemType, which is GOODS or
         * PRODUCT.
         */
        data class ImpressionGoods(
            override val inputValue: Int,
            override val index: Int,
            override val itemId: Int,
            override val requestId: String,
            override val source: String,
            override val itemType: RecentlyViewedItemType = RecentlyViewedItemType.GOODS
        ) : RecentlyViewedIntent(), RecentlyViewedItem

        data class ImpressionProduct(
            override val inputValue: Int,
            override val index: Int,
            override val itemId: Int,
            override val requestId: String,
            override val source: String,
            override val itemType: RecentlyViewedItemType = RecentlyViewedItemType.PRODUCT
        ) : RecentlyViewedIntent(), RecentlyViewedItem

        data class ClickGoods(
            override val inputValue: Int,
            override val index: Int,
            override val itemId: Int,
            override val requestId: String,
            override val source: String,
            override val itemType: RecentlyViewedItemType = RecentlyViewedItemType.GOODS
        ) : RecentlyViewedIntent(), RecentlyViewedItem

        data class ClickProduct(
            override val inputValue: Int,
            override val index: Int,
            override val itemId: Int,
            override val requestId: String,
            override val source: String,
            override val itemType: RecentlyViewedItemType = RecentlyViewedItemType.PRODUCT
        ) : RecentlyViewedIntent(), RecentlyViewedItem
    }

    sealed class RecentlyViewedAction : UiAction {
        data class RecommendProducts(val productId: Int) : RecentlyViewedAction()

        object Initialized : RecentlyViewedAction()

        data class AddSkippedAnimated(val productId: Int) : RecentlyViewedAction()

        data class ImpressionEvent(val bundle: Bundle) : RecentlyViewedAction()

        data class MoveToGoodsDetail(val id: Int, val bundle: Bundle) : RecentlyViewedAction()

        data class MoveToProductDetail(val id: Int, val bundle: Bundle) : RecentlyViewedAction()
    }

    /**
     * Only a successful collection sets productId. The default and error states leave it null, and
     * the reload guard in loadRecommendations compares against that value.
     */
    data class RecommendProductState(
        val productId: Int? = null,
        val recommendation: RecommendationListEntity? = null,
        val recommendationScrollState: ScrollState? = null,
        val error: Boolean = false
    ) {

        /**
         * Falls back to an empty list when no recommendation has arrived or after an error.
         */
        val recommendedProducts get() = recommendation?.products ?: emptyList()

        /**
         * Example: with productId 5 and two products, an argument of 5 returns true and 6 returns
         * false. With productId 5 but an empty product list, 5 returns false.
         */
        fun isProductSelected(selectedId: Int): Boolean {
            return recommendedProducts.isNotEmpty() && (productId != null && productId == selectedId)
        }

        companion object Factory {
            /**
             * Leaves productId, recommendation and scroll state null, so a later load for the same
             * id is not skipped.
             */
            fun errorState() = RecommendProductState(error = true)
        }
    }

    /**
     * Delivered through a SharedFlow with no replay, so an event emitted while nothing is
     * collecting events is dropped rather than kept for a later collector.
     */
    sealed class RecentlyViewedEvent {

        data class SendImpressionEvent(val bundle: Bundle) : RecentlyViewedEvent()

        data class MoveToGoodsDetailEvent(val id: Int, val bundle: Bundle) : RecentlyViewedEvent()

        data class MoveToProductDetailEvent(val id: Int, val bundle: Bundle) : RecentlyViewedEvent()
    }

    /**
     * Read from remote config on every access, so each load passes the value current at that
     * moment as experimentConfig.
     */
    private val screenName
        get() = RemoteConfigManager.getRecommendSearchProduct()

    /**
     * Holds the running collection, which is cancelled before each new load so that results for an
     * older product stop arriving.
     */
    private var loadJob: Job? = null

    /**
     * Set as soon as a load starts, before any result arrives. Together with the state's
     * productId, it decides whether a call can be skipped.
     */
    private var requestedProductId: Int? = null

    private val _state = MutableStateFlow(RecommendProductState())
    val state: StateFlow<RecommendProductState> = _state

    private val _events = MutableSharedFlow<RecentlyViewedEvent>()
    val events = _events.asSharedFlow()

    /**
     * Holds ids recorded by AddSkippedAnimated and read by isSkippedAnimated. It is cleared
     * whenever a new load starts, so recorded ids apply only to the current recommendation list.
     */
    private val impressedIds = mutableSetOf<Int>()

    fun loadRecommendations(scope: CoroutineScope, productId: Int) {
        // Recommendations for this product are already loaded or loading
        _state.value.productId?.takeIf { it == productId && requestedProductId == productId }?.let {
            // The return happens only after a successful emission for the same id. While a first
            // request for 7 is still in flight, the state's productId is not yet 7, so a repeated
            // call for 7 cancels and restarts the load.
            return
        }

        impressedIds.clear()
        loadJob?.cancel()
        requestedProductId = productId
        // Runs in the caller's scope. handleAction passes viewModelScope, so the job ends no later
        // than when the ViewModel is cleared.
        loadJob = scope.launch {
            getRecommendationsUseCase(
                inventoryCode = "search-product",
                productId = productId,
                experimentConfig = screenName
            ).onStart {
            }.catch { error ->
                Logger.error(error)
                // The error state drops the previous productId, so the guard above lets the next
                // call for the same id retry.
                _state.value = RecommendProductState.errorState()
            }.onCompletion {
            }.collect { recommendations ->
                _state.value = RecommendProductState(
                    productId = productId,
                    recommendation = recommendations,
                    recommendationScrollState = ScrollState(0),
                    error = false
                )
            }
        }
    }

    /**
     * Example: after SkippedAnimated(3) is handled, 3 returns true until the next load that passes
     * the guard clears the set.
     */
    fun isSkippedAnimated(productId: Int): Boolean {
        return impressedIds.contains(productId)
    }

    override fun toAction(intent: UiIntent): UiAction {
        // Unchecked cast: any UiIntent that is not a RecentlyViewedIntent throws
        // ClassCastException here.
        intent as RecentlyViewedIntent
        return when (intent) {
            // Both impression variants produce the same ImpressionEvent. Clicks carry itemId as
            // the destination id alongside the bundle.
            RecentlyViewedIntent.Initialize -> RecentlyViewedAction.Initialized
            is RecentlyViewedIntent.GetRecommendProducts -> RecentlyViewedAction.RecommendProducts(intent.productId)
            is RecentlyViewedIntent.SkippedAnimated -> RecentlyViewedAction.AddSkippedAnimated(intent.productId)
            is RecentlyViewedIntent.ImpressionGoods -> RecentlyViewedAction.ImpressionEvent(bundle = intent.toBundle())
            is RecentlyViewedIntent.ClickGoods -> RecentlyViewedAction.MoveToGoodsDetail(id = intent.itemId, bundle = intent.toBundle())
            is RecentlyViewedIntent.ImpressionProduct -> RecentlyViewedAction.ImpressionEvent(bundle = intent.toBundle())
            is RecentlyViewedIntent.ClickProduct -> RecentlyViewedAction.MoveToProductDetail(id = intent.itemId, bundle = intent.toBundle())
        }
    }

    override fun handleAction(action: UiAction) {
        action as RecentlyViewedAction
        // Launched so the suspending emit calls can run. Each emit waits until every current
        // collector of events has received the event.
        viewModelScope.launch {
            when (action) {
                is RecentlyViewedAction.RecommendProducts -> loadRecommendations(viewModelScope, action.productId)
                // Only the state is reset, while requestedProductId and the recorded ids stay.
                // Because the state's productId becomes null, the next load for any id runs again.
                RecentlyViewedAction.Initialized -> _state.value = RecommendProductState()
                is RecentlyViewedAction.AddSkippedAnimated -> impressedIds.add(action.productId)
                is RecentlyViewedAction.ImpressionEvent -> _events.emit(RecentlyViewedEvent.SendImpressionEvent(action.bundle))
                is RecentlyViewedAction.MoveToGoodsDetail -> _events.emit(RecentlyViewedEvent.MoveToGoodsDetailEvent(action.id, action.bundle))
                is RecentlyViewedAction.MoveToProductDetail -> _events.emit(RecentlyViewedEvent.MoveToProductDetailEvent(action.id, action.bundle))
            }
        }
    }
}
