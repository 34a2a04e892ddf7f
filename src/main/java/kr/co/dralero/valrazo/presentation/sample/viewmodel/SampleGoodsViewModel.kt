/*
 * Feeds a goods landing screen from three independent sources: banners and tabs are fetched per
 * call through Rx subscriptions tracked in disposables, while the cart count is collected as a
 * Flow in viewModelScope into state. Each failure path publishes an empty list or a default
 * CartCount instead of the data.
 */
package kr.co.dralero.valrazo.presentation.sample.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.cart.CartCount
import app.product3.SampleGoodsBannerEntity as SampleGoodsBanner
import app.product3.ProductListType as SampleItemEntity
import app.goods.usecase.GoodsTypesUseCase
import app.goods.usecase.RecentGoodsUseCase
import app.scheduling.observeOnMainThread
import base.LoadingViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.domain.shopping.usecase.GetCartCountUseCase
import kr.co.dralero.valrazo.presentation.retrofit.subscribe
import kr.co.dralero.valrazo.presentation.sample.model.SampleTab
import kr.co.dralero.valrazo.presentation.sample.model.toSampleTab

@HiltViewModel
internal class SampleGoodsViewModel @Inject constructor(
    private val getSampleGoodsBannerUseCase: RecentGoodsUseCase,
    private val getSampleTabsUseCase: GoodsTypesUseCase,
    private val getCartCountUseCase: GetCartCountUseCase,
    ) : LoadingViewModel() {

    private val mutableState = MutableStateFlow<CartCount>(CartCount())
    /**
     * Exposed with the mutable type, so holders of state can also write to it. It starts as a
     * default CartCount.
     */
    val state: MutableStateFlow<CartCount> = mutableState

    private val mutableBanners: MutableLiveData<List<SampleGoodsBanner>> = MutableLiveData()
    val banners: LiveData<List<SampleGoodsBanner>> = mutableBanners

    private val mutableTabs: MutableLiveData<List<SampleTab>> = MutableLiveData()
    val tabs: LiveData<List<SampleTab>> = mutableTabs

    fun loadBanners() {
        subscribe(
            getSampleGoodsBannerUseCase().observeOnMainThread(),
            onSuccess = { sampleGoodsItemEntities ->
                mutableBanners.value = sampleGoodsItemEntities
            },
            onError = {
                mutableBanners.value = listOf()
            }).addTo(disposables)
    }

    /**
     * This method clears loading on both outcomes but never sets it to true itself. Results are
     * converted with toSampleTab before being published.
     */
    fun loadTabs(types: List<SampleItemEntity>) {
        subscribe(
            getSampleTabsUseCase(types).observeOnMainThread(),
            onSuccess = { sampleTabs ->
                mutableTabs.value = sampleTabs.map {
                    it.toSampleTab()
                }
                setLoading(false)
            },
            onError = {
                setLoading(false)
                mutableTabs.value = listOf()
            }).addTo(disposables)
    }

    /**
     * Each call launches another collector in viewModelScope, which is cancelled when the
     * ViewModel is cleared. Repeated calls therefore leave several collectors writing the same
     * state.
     */
    fun observeState() {
        viewModelScope.launch {
            getCartCountUseCase.execute()
                .catch {
                    mutableState.value = CartCount()
                }
                .collect {
                    mutableState.value = it
                }
        }
    }
}
