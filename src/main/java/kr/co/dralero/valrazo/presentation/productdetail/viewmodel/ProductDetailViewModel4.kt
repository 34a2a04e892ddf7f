/*
 * Holds one product's detail and a list of weekly best sellers from that product's first category,
 * both exposed as LiveData for a detail screen. loadProductDetail cancels pending work and fetches
 * the product. It publishes the product, then either empties the related list or starts
 * fetchRelatedProducts. Both requests share the inherited disposables, so a new load or
 * clearDisposables cancels them together. hasRelatedProducts reads the current list directly
 * instead of observing it.
 */
package kr.co.dralero.valrazo.presentation.productdetail.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import javax.inject.Inject
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.model.Product
import app.ui.listener.SaleGoods
import base.LoadingViewModel
import kr.co.dralero.valrazo.domain.productdetail.usecase.GetProductDetailUseCase
import kr.co.dralero.valrazo.domain.shopping.usecase.GetWeeklyBestSellerUseCase
import kr.co.dralero.valrazo.presentation.retrofit.subscribeSingle
import kr.co.dralero.valrazo.presentation.retrofit.subscribeSingleSafely

@HiltViewModel
class WeeklyBestSellerViewModel @Inject constructor(
    private val getWeeklyBestSellerUseCase: GetWeeklyBestSellerUseCase,
    private val getProductDetailUseCase: GetProductDetailUseCase,
) : LoadingViewModel() {
    private val mutableProductDetail = MutableLiveData<Product>()
    val productDetail: LiveData<Product> = mutableProductDetail

    /**
     * Derived from productDetail, so it changes only when a new product is published; like any
     * LiveData map, it computes its value only while observed.
     */
    val encryptedProductId: LiveData<String?> =
        productDetail.map { product ->
            product.encryptedProductId
        }

    private val mutableRelatedProducts = MutableLiveData<List<SaleGoods>>()

    val relatedProducts: LiveData<List<SaleGoods>> = mutableRelatedProducts

    /**
     * Before any fetch the value is null, which counts as not enough.
     */
    fun hasRelatedProducts(): Boolean = hasEnoughItems(relatedProducts.value)

    fun clearRelatedProducts() {
        mutableRelatedProducts.value = emptyList()
    }

    fun clearDisposables() {
        disposables.clear()
    }

    fun getCurrentProductId(): String? {
        return productDetail.value?.encryptedProductId
    }

    fun loadProductDetail(
        encryptedProductId: String,
        ignore: Boolean,
    ) {
        // Runs before the early return, so even a skipped call cancels an in-flight detail or
        // related-products request.
        clearDisposables()

        // When ignoring, the product already shown is not loaded again.
        if (ignore && encryptedProductId == productDetail.value?.encryptedProductId) {
            return
        }

        val disposable =
            getProductDetailUseCase
                .getProductDetailMaybe(encryptedProductId, null, null)
                ?.subscribeSingle({
                    val product = Product.fromEntity(it.product)
                    mutableProductDetail.value = product

                    // With ignore set, a different product is still shown, but its related list is
                    // emptied instead of fetched, so items from the previous product do not
                    // remain.
                    if (ignore) {
                        clearRelatedProducts()
                    } else {
                        fetchRelatedProducts(product)
                    }
                }, { })

        // The use case may return null, in which case nothing is subscribed and the current values
        // stay as they are.
        disposable?.addTo(disposables)
    }

    private fun fetchRelatedProducts(product: Product) {
        // Queries by the code of the product's first category. onErrorReturn turns upstream
        // failures into an empty list before they reach the callbacks. The error callback clears
        // the list and logs anything that still reaches it.
        val sub =
            getWeeklyBestSellerUseCase.execute(product.categories.first().code)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn { emptyList() }
                .subscribeSingleSafely(
                    {
                        // Each result is converted with SaleGoods.fromDetail, keeping the order
                        // the use case returned.
                        mutableRelatedProducts.value =
                            it.map { SaleGoods.fromDetail(it) }
                    },
                    { error ->
                        clearRelatedProducts()
                        Timber.e(error)
                    },
                )
        sub.addTo(disposables)
    }

    /**
     * Example: a list of 3 gives true, a list of 2 gives false, and null is treated as size 0 and
     * gives false.
     */
    companion object {
        // True when the list holds more than two items.
        fun hasEnoughItems(list: List<*>?): Boolean = 2 < (list?.size ?: 0)
    }
}
