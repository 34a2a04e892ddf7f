/*
 * Loads the sale goods state on an IO thread and publishes it as MDPick items on the main thread,
 * with the inherited loading indicator shown while the request runs. A failure publishes an empty
 * list and is logged. ItemClickBinder is a static helper that passes long clicks on to a listener.
 */
package kr.co.dralero.valrazo.presentation.shopping.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.listener.ItemLongClickListener
import app.ui.listener.MDPick
import app.ui.listener.map
import javax.inject.Inject
import shop.entity.MDPickEntity
import base.LoadingViewModel
import logging.Logger2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kr.co.dralero.valrazo.presentation.retrofit.subscribeResult
import salegoods.SaleGoodsService

@HiltViewModel
class ShoppingGoodsViewModel @Inject constructor(private val shoppingRepository: SaleGoodsService): LoadingViewModel() {

    private val mutableGoods = MutableLiveData<List<MDPick>>()
    val goods: LiveData<List<MDPick>> get() = mutableGoods

    fun loadGoods() {
        // showLoading runs when the subscription starts and hideLoading runs in doFinally, which
        // runs after success, error or disposal, so the indicator is not left showing.
        val single = shoppingRepository.observeSaleGoodsState()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }

        single.subscribeResult(
            onSuccess = {
                mutableGoods.value = it.map(MDPickEntity::map)
            },
            onError = {
                mutableGoods.value = emptyList()
                Logger2.e(it)
            }
        ).addTo(disposables)
    }

    object ItemClickBinder {
        // Forwards the long click only when both the item and the listener are present
        @JvmStatic
        fun bindItemClick(view: View, listener: ItemLongClickListener?, position: Int, item: MDPick?) {
            if (item != null && listener != null) listener.onItemLongClick(view, position, item)
        }
    }
}
