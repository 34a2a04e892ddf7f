/*
 * Loads related goods for a product through the paging use case, maps each item to SaleGoods and
 * publishes the list as a OneShot; a failure publishes an empty list instead. Requests go into a
 * child CompositeDisposable that is itself registered in the inherited disposables, so
 * resetRequests can dispose and replace the child without touching other subscriptions. A separate
 * state LiveData carries the RelatedGoodsNone signal sent by showNone.
 */
package kr.co.dralero.valrazo.presentation.productdetail.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.LoadingViewModel
import base.OneShot
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kr.co.dralero.valrazo.domain.shopping.usecase.ShoppingPagingUseCase
import kr.co.dralero.valrazo.presentation.retrofit.subscribeSafely
import app.ui.listener.SaleGoods

@HiltViewModel
class RelatedGoodsViewModel @Inject constructor(private val getRelatedGoodsUseCase: ShoppingPagingUseCase) : LoadingViewModel() {

    private val _relatedGoods = MutableLiveData<OneShot<List<SaleGoods>>>()
    val relatedGoods: LiveData<OneShot<List<SaleGoods>>> = _relatedGoods

    private var _state = MutableLiveData<OneShot<RelatedGoodsState>>()
    val state: LiveData<OneShot<RelatedGoodsState>> = _state

    private lateinit var requests: CompositeDisposable

    init {
        resetRequests()
    }

    // Disposes the previous request container and registers a fresh one.
    private fun resetRequests() {
        // The lateinit check skips disposal on the first call from init, when no container exists
        // yet.
        if (::requests.isInitialized) {
            requests.dispose()
        }

        val newRequests = CompositeDisposable()
        disposables.add(newRequests)
        requests = newRequests
    }

    fun loadRelatedGoods(
        productId: Int?
    ) {
        getRelatedGoodsUseCase
            .getAllPages(
                goodsId = productId
            )
            .subscribeSafely({
                _relatedGoods.value = OneShot(it.map { goods -> SaleGoods.fromListItem(goods) })
            }, {
                showEmpty()
            })
            .addTo(requests)
    }

    fun showEmpty() {
        _relatedGoods.value = OneShot(emptyList())
    }

    fun showNone() {
        _state.value = OneShot(RelatedGoodsState.RelatedGoodsNone)
    }

    sealed class RelatedGoodsState {
        object RelatedGoodsNone : RelatedGoodsState()
    }
}
