/*
 * Fetches one page of products in a fixed sort order and publishes it through products. Each
 * loadProducts call replaces the whole published list instead of appending to it, and its
 * subscription is kept in the inherited disposables.
 */
package kr.co.dralero.valrazo.presentation.shopping.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.scheduling.observeOnMainThread
import app.ui.listener.SaleGoods
import base.LoadingViewModel
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kr.co.dralero.valrazo.domain.shopping.usecase.PostShoppingOrdersUseCase
import kr.co.dralero.valrazo.presentation.retrofit.subscribeResult
import shop.entity.ProductSortKey
import shop.entity.MitaRex

@HiltViewModel
class ProductListViewModel @Inject constructor(private val getProductBasedGoodsListUseCase: PostShoppingOrdersUseCase) : LoadingViewModel() {

    /**
     * Written only here; products exposes the same object as read-only LiveData.
     */
    private val mutableProducts = MutableLiveData<List<SaleGoods>>()
    val products: LiveData<List<SaleGoods>> get() = mutableProducts

    fun loadProducts(page: Int) {
        // Any request error becomes an empty list before subscribeResult, so a failure publishes
        // no products.
        getProductBasedGoodsListUseCase.postOrders(page, defaultSortTypes)
            .observeOnMainThread()
            .onErrorReturn(::emptyListOnError)
            .subscribeResult(
                onSuccess = {
                    mutableProducts.value = it.map(SaleGoods::fromDetail)
                },
                onError = {
                    mutableProducts.value = emptyList()
                }
            )
            .addTo(disposables)
    }

    private fun emptyListOnError(it: Throwable): List<MitaRex> {
        return emptyList()
    }

    companion object {
        /**
         * Sent with every page request in this order, with GOODS_TYPE first.
         */
        private val defaultSortTypes = listOf(ProductSortKey.GOODS_TYPE, ProductSortKey.SALE_GOODS_INDEX_DESC)
    }
}
