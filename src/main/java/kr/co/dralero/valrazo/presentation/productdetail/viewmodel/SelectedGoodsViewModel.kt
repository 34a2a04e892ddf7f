package kr.co.dralero.valrazo.presentation.productdetail.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.LoadingViewModel
import base.OneShot
import app.model.Goods

internal class SelectedGoodsViewModel: LoadingViewModel() {

    private val goodsState = MutableLiveData<OneShot<GoodsUiState>>()
    val goodsStateLiveData: LiveData<OneShot<GoodsUiState>>
        get() = goodsState

    fun selectGoods(goods: Goods) {
        // A new wrapper is created on each call, so choosing the same goods again still publishes.
        goodsState.value = OneShot(GoodsUiState.GoodsLoaded(goods))
    }

    internal sealed class GoodsUiState {
        internal class GoodsLoaded(val goods: Goods): GoodsUiState()
    }
}
