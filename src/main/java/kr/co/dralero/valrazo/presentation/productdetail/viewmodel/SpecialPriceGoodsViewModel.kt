/*
 * Fetches special-price goods for a product and exposes them as LiveData, together with the
 * product id last requested. loadGoods cancels any earlier fetch through the shared disposables,
 * then either keeps the current list or starts a new fetch that maps entities to SaleGoods.
 * hasGoods is decided from the goods list itself, not from the separate flag LiveData.
 */
package kr.co.dralero.valrazo.presentation.productdetail.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import io.reactivex.rxkotlin.addTo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.scheduling.applyIoSchedulers
import app.ui.listener.SaleGoods
import base.LoadingViewModel
import io.reactivex.functions.Consumer
import javax.inject.Inject
import kr.co.dralero.valrazo.domain.shopping.usecase.FetchSpecialPriceGoodsUseCase
import logging.Logger2

@HiltViewModel
class SpecialPriceGoodsViewModel @Inject constructor(
    private val fetchSpecialPriceGoodsUseCase: FetchSpecialPriceGoodsUseCase,
) : LoadingViewModel() {
    private val goodsLiveData = MutableLiveData<List<SaleGoods>>()
    private val hasGoodsLiveData = MutableLiveData<Boolean>()
    /**
     * Starts at -1 and changes only when loadGoods actually fetches; it can also become null.
     */
    var lastProductId: Int? = -1
        private set

    val goods: LiveData<List<SaleGoods>>
        get() = goodsLiveData

    private val hasGoodsState: LiveData<Boolean>
        get() = hasGoodsLiveData

    val hasGoods: Boolean
        get() = hasItems(goods.value)

    fun clearDisposables() {
        disposables.clear()
    }

    /**
     * Both values are set with setValue, so this must be called on the main thread.
     */
    fun clearGoods() {
        goodsLiveData.setValue(emptyList())
        hasGoodsLiveData.setValue(false)
    }

    fun loadGoods(
        productId: Int?,
        keepData: Boolean,
    ) {
        clearDisposables()
        // With keepData set, the earlier fetch is still cancelled, but nothing new starts and the
        // previous goods stay as they were.
        if (keepData) return
        lastProductId = productId
        val disposable = fetchSpecialPriceGoodsUseCase
            .execute(productId)
            .applyIoSchedulers()
            .subscribe(
                Consumer { entities ->
                    val mapped = entities.map { SaleGoods.fromDetail(it) }
                    // setValue needs the main thread, so these callbacks depend on the threads
                    // chosen by applyIoSchedulers.
                    goodsLiveData.setValue(mapped)
                    hasGoodsLiveData.setValue(entities.isNotEmpty())
                },
                Consumer {
                    Logger2.error(it)
                    // On error the goods list is left as it was, so hasGoods can still report true
                    // while this flag reads false.
                    hasGoodsLiveData.setValue(false)
                },
            )
        disposable.addTo(disposables)
    }
    companion object {
        /**
         * Treats null and empty alike: hasItems(null) and hasItems(emptyList()) are false, and a
         * list with one element is true.
         */
        fun <T> hasItems(list: List<T>?): Boolean =
            !list.isNullOrEmpty()
    }
}
