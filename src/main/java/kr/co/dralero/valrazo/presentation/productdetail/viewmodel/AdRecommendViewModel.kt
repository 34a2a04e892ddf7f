/*
 * Fetches an A/B-tested ad recommendation for one product and exposes it as LiveData, along with a
 * derived flag that reports whether the response has any products. The test name is read from
 * remote config each time a load starts. The request is added to the inherited disposables, so it
 * is tied to the view model's lifetime.
 */
package kr.co.dralero.valrazo.presentation.productdetail.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import api.dto.AdProductRecommendResponse
import base.LoadingViewModel
import javax.inject.Inject
import kr.co.dralero.valrazo.data.product.repo.ProductRepositoryImpl
import kr.co.dralero.valrazo.presentation.retrofit.subscribeWithCallbacks
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import logging.Logger
import io.reactivex.rxkotlin.addTo

@HiltViewModel
class AdRecommendViewModel @Inject constructor(
    private val productRepository: ProductRepositoryImpl
) : LoadingViewModel() {
    private val adInfoMutableLiveData = MutableLiveData<AdProductRecommendResponse>()
    val adInfo: LiveData<AdProductRecommendResponse>
        get() = adInfoMutableLiveData

    /**
     * Emits nothing until adInfo receives its first value; after that it is true only when
     * products is non-empty.
     */
    val adInfoFlag = adInfo.map {
        it.products.isNotEmpty()
    }

    fun loadAdRecommend(encryptedProductId: String) {
        val abTestName = RemoteConfigManager.getStringValue("ad_recommend_product_ab_test")
        // postValue lets the result arrive from any thread; a failure is only logged, so adInfo
        // keeps whatever value it had before.
        productRepository.fetchAbTestProduct(encryptedProductId, abTestName).subscribeWithCallbacks({
            adInfoMutableLiveData.postValue(it)
        }, {
            Logger.e(it)
        }).addTo(disposables)
    }
}
