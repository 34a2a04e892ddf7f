/*
 * Loads a paged list of goods for a product id or a goods id and exposes it through state.
 * toAction turns a FetchIntent.Fetch into a FetchAction.Fetch, and handleAction passes its ids to
 * fetchProduct. fetchProduct first resets state to an empty list. It then publishes a flow whose
 * pages convert each MitaRex into SaleGoods.
 */
package kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map
import base.IntentViewModel
import app.bridge.UiAction
import app.bridge.UiIntent
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.ui.listener.SaleGoods
import shop.entity.MitaRex
import usecase.ProductDetailUseCase

@HiltViewModel
class MoreProductsViewModel @Inject constructor(private val getOrderableGoodsPagingDataUseCase: ProductDetailUseCase) :
    IntentViewModel() {
    /**
     * Starts out holding a flow of one empty PagingData, and each fetch resets it to that before
     * the new flow is set.
     */
    private val mutableState = MutableStateFlow(MoreProductsState())
    val state: StateFlow<MoreProductsState> = mutableState

    public override fun handleAction(action: UiAction) {
        // Actions of any other type are ignored.
        if (action is FetchAction.Fetch) {
            val fetchAction = action
            fetchProduct(fetchAction.productId, fetchAction.goodsId)
        }
    }

    fun fetchProduct(productId: Int?, goodsId: Int?) {
        // Throws IllegalArgumentException before anything is launched when both ids are null.
        // Either id alone is enough.
        require(productId != null || goodsId != null) { "productId or goodsId must be provided" }
        viewModelScope.launch {
            mutableState.update { MoreProductsState() }
            // SaleGoodsFlowSource (Java) returns a raw Flow; its pages hold MitaRex goods.
            @Suppress("UNCHECKED_CAST")
            val pagingFlow = (getOrderableGoodsPagingDataUseCase(
                productId,
                goodsId,
                20,
                0
            ) as Flow<PagingData<MitaRex>>).map { pagingData ->
                pagingData.map { mitaRex ->
                    SaleGoods.fromDetail(
                        mitaRex,
                        true
                    )
                }
            }
            // Each fetch replaces the flow object, so collectors have to switch to the new one.
            // The conversion runs lazily as each page arrives.
            mutableState.update { MoreProductsState(pagingData = pagingFlow) }
        }
    }

    public override fun toAction(intent: UiIntent): UiAction {
        if (intent is FetchIntent.Fetch) {
            val fetchIntent = intent
            return FetchAction.Fetch(fetchIntent.productId, fetchIntent.goodsId)
        } else {
            // Any other intent type throws here rather than being ignored.
            throw IllegalArgumentException("Unknown intent: $intent")
        }
    }

    data class MoreProductsState(val pagingData: Flow<PagingData<SaleGoods>> = flowOf(
        PagingData.empty()
    ))

    sealed class FetchIntent : UiIntent {
        data class Fetch(val productId: Int?, val goodsId: Int?) : FetchIntent()
    }

    sealed class FetchAction : UiAction {
        data class Fetch(val productId: Int?, val goodsId: Int?) : FetchAction()
    }
}
