/*
 * Holds a product's inquiry summary as LiveData for the detail screen, starting from an empty
 * entity. fetchGoodsAsk subscribes to the use case and stores each emitted entity, or an empty one
 * on error, and registers the subscription with the inherited disposables.
 */
package kr.co.dralero.valrazo.presentation.productdetail.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.LoadingViewModel
import javax.inject.Inject
import kr.co.dralero.valrazo.domain.shopping.usecase.GetProductDetailGoodsUseCase
import kr.co.dralero.valrazo.domain.shopping.usecase.GoodsAskEntity
import logging.Logger2
import io.reactivex.rxkotlin.addTo

@HiltViewModel
class GoodsAskViewModel @Inject constructor(
    private val getGoodsAskUseCase: GetProductDetailGoodsUseCase
) : LoadingViewModel() {

    private val mutableState: MutableLiveData<GoodsAskEntity> = MutableLiveData()
    val state: LiveData<GoodsAskEntity> = mutableState

    init {
        mutableState.value = GoodsAskEntity.empty()
    }

    fun fetchGoodsAsk(productId: Int) {
        getGoodsAskUseCase.getProductDetailGoods(productId)
            .subscribe(
                {
                    mutableState.value = it
                },
                {
                    mutableState.value = GoodsAskEntity.empty()
                    Logger2.e(it)
                }
            ).addTo(disposables)
    }

    /**
     * The non-null assertion holds because init and both subscribe branches only ever store an
     * entity.
     */
    fun getCurrentAsk() = state.value!!

    /**
     * False when the state or its count text is null, empty or blank.
     */
    fun hasAskContent() = !state.value?.goodsAskCnt.isNullOrBlank()
}
