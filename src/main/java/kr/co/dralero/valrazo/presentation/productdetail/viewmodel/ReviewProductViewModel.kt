/*
 * Turns a ProductDetail's summaries into ReviewProductEntity items and tracks the selected one,
 * exposing both through distinctUntilChanged so observers see only changed values. updateProducts
 * must run first: selectProduct matches by encrypted product id against the current list and does
 * nothing when no list is set or nothing matches. Each update resets the selection to the first
 * item.
 */
package kr.co.dralero.valrazo.presentation.productdetail.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import base.LoadingViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kr.co.dralero.valrazo.domain.shopping.usecase.ProductDetailHolder
import kr.co.dralero.valrazo.domain.shopping.usecase.ReviewProductEntity
import app.model.ProductDetail
import app.model.ProductSummary

@HiltViewModel
class ReviewProductViewModel @Inject constructor(private val getReviewProductUseCase: ProductDetailHolder) : LoadingViewModel() {

    private val _products = MutableLiveData<List<ReviewProductEntity>>()
    val products: LiveData<List<ReviewProductEntity>> = _products.distinctUntilChanged()

    private val _selectedProduct = MutableLiveData<ReviewProductEntity>()
    val selectedProduct: LiveData<ReviewProductEntity> = _selectedProduct.distinctUntilChanged()

    private lateinit var requests: CompositeDisposable

    init {
        resetRequests()
    }

    // Disposes the previous request container and registers a fresh one.
    private fun resetRequests() {
        if (::requests.isInitialized) {
            requests.dispose()
        }

        val newRequests = CompositeDisposable()
        disposables.add(newRequests)
        requests = newRequests
    }

    fun updateProducts(detail: ProductDetail) {
        val list = mutableListOf<ReviewProductEntity>()
        for (product in detail.productSummaries) {
            list += ReviewProductEntity(
                product.id,
                product.imageUrl ?: "",
                product.name,
                product.encryptedProductId
            )
        }
        _products.value = list
        // An empty summary list sets the selection to null.
        _selectedProduct.value = list.firstOrNull()
    }

    fun selectProduct(product: ProductSummary) {
        val list = _products.value ?: return
        val selected = list.firstOrNull {
            it.encryptedProductId == product.encryptedProductId
        } ?: return
        // postValue lets this run off the main thread, but the value lands later than the
        // synchronous assignment in updateProducts.
        _selectedProduct.postValue(selected)
    }
}
