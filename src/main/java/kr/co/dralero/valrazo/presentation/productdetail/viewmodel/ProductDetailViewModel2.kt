/*
 * Loads ingredient-similar products for a product and exposes the result as three LiveData
 * streams: a title category (in productIdState), a flag that is true when no products came back,
 * and the converted product items. Each loadBanners call first clears pending requests, so only
 * the latest call can update state. reset puts the streams back to empty values with the flag set
 * to true. hasBanners reads the latest list to check whether it is non-empty.
 */
package kr.co.dralero.valrazo.presentation.productdetail.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.dto.toProductItems
import api.valrazo.ValrazoApi
import app.scheduling.observeOnMainThread
import app.scheduling.subscribeOnIoThread
import base.LoadingViewModel
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.retrofit.subscribeWithCallbacks
import io.reactivex.rxkotlin.addTo

@HiltViewModel
class ProductDetailViewModel2 @Inject constructor(
    private val webservice: ValrazoApi
) : LoadingViewModel() {

    private val productIdMutableLiveData: MutableLiveData<String> = MutableLiveData()
    private val loadingMutableLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val bannerMutableLiveData: MutableLiveData<List<Any>> =
        MutableLiveData()

    val productIdState: LiveData<String> get() = productIdMutableLiveData
    val loadingState: LiveData<Boolean> get() = loadingMutableLiveData
    val bannerState: LiveData<List<Any>> get() = bannerMutableLiveData

    /**
     * Holds the encrypted id from the last load that was not ignored; productIdState carries the
     * title category instead.
     */
    var productId: String = ""

    companion object {
        /**
         * A null list and an empty list both give false.
         */
        fun hasItems(data: List<Any>?) = data?.isNotEmpty() == true
    }

    private fun updateBanners(ingredientSimilarProducts: List<Any>) {
        // setValue must run on the main thread; the load subscription observes on the main thread,
        // so these updates apply at once.
        bannerMutableLiveData.value = ingredientSimilarProducts
    }

    private fun updateLoading(ingredientSimilarProducts: Boolean) {
        loadingMutableLiveData.value = ingredientSimilarProducts
    }

    private fun updateProductId(ingredientSimilarProducts: String) {
        productIdMutableLiveData.value = ingredientSimilarProducts
    }

    fun hasBanners(): Boolean {
        return hasItems(bannerState.value)
    }

    fun reset() {
        updateProductId("")
        updateBanners(emptyList())
        updateLoading(true)
    }

    fun disposeRequests() {
        disposables.clear()
    }

    fun loadBanners(productId: Int, encryptedProductId: String, doIgnored: Boolean) {
        // Clearing runs before the doIgnored check, so an ignored call still cancels an in-flight
        // request and leaves the current state as it is.
        disposeRequests()
        if (doIgnored) {
            return
        }
        this.productId = encryptedProductId
        webservice.getIngredientSimilarProducts(productId)
            .subscribeOnIoThread()
            .observeOnMainThread()
            .subscribeWithCallbacks(
                { ingredientSimilarProducts ->
                    updateProductId(ingredientSimilarProducts.data?.titleCategory ?: "")
                    // Missing data or missing products counts as empty and sets the flag to true;
                    // a response with three products sets it to false.
                    updateLoading(ingredientSimilarProducts.data?.products?.isEmpty() ?: true)
                    // A null data or products field gives an empty list, so bannerState is never
                    // set to null here.
                    val products = ingredientSimilarProducts.data?.products?.let {
                        it.toProductItems()
                    } ?: listOf()
                    updateBanners(products)
                },
                {
                }
            ).addTo(disposables)
    }

}
