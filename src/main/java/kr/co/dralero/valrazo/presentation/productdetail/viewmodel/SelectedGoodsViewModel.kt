/*
 * Holds the goods the user picked, wrapped in OneShot inside LiveData; selectGoods is the only
 * writer.
 */
package kr.co.dralero.valrazo.presentation.productdetail.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.LoadingViewModel
import base.OneShot
import app.model.Goods
import javax.inject.Inject

@HiltViewModel
internal class SelectedGoodsViewModel @Inject constructor(): LoadingViewModel() {

    private val goodsState = MutableLiveData<OneShot<GoodsUiState>>()
    val goodsStateLiveData: LiveData<OneShot<GoodsUiState>>
        get() = goodsState

    fun selectGoods(goods: Goods) {
        goodsState.value = OneShot(GoodsUiState.GoodsLoaded(goods))
    }

    /**
     * GoodsLoaded, which carries the picked goods, is currently the only state.
     */
    internal sealed class GoodsUiState {
        internal class GoodsLoaded(val goods: Goods): GoodsUiState()
    }
}
