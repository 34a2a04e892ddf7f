/*
 * Holds the state of a product detail screen: it loads a product together with its purchase data,
 * a goods id from a use case, and positive and negative review topics. Results reach the UI
 * through LiveData and through a SharedFlow. `fetchProduct` should finish before any review load,
 * because the review fetchers read the product id from `_product` and use 0 when it is unset. Each
 * review load runs one request per sentiment in parallel and zips the two. The results are split,
 * sorted by review count and exposed as one combined list.
 */
package kr.co.dralero.valrazo.presentation.product.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.LoadingViewModel
import api.dto.ProductInformation
import api.dto.ProductTopic
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.data.product.repo.ProductRepositoryImpl
import kr.co.dralero.valrazo.data.review.ReviewRepositoryImpl
import kr.co.dralero.valrazo.data.shopping.repo.ShoppingRepositoryImpl2
import kr.co.dralero.valrazo.domain.productdetail.usecase.GetProductGoodsPairUseCase
import kr.co.dralero.valrazo.presentation.retrofit.subscribe
import app.scheduling.observeOnMainThread

@HiltViewModel
class ProductDetailViewModel2 @Inject constructor(
    private val shoppingRepository: ShoppingRepositoryImpl2,
    private val reviewRepository: ReviewRepositoryImpl,
    private val productRepository: ProductRepositoryImpl,
    private val getProductGoodsPairUseCase: GetProductGoodsPairUseCase
) : LoadingViewModel() {

    /**
     * The default replay is 0, so values emitted while nothing collects are dropped rather than
     * buffered.
     */
    private val mutableCartCountFlow = MutableSharedFlow<Int?>()
    val cartCountFlow: SharedFlow<Int?> = mutableCartCountFlow

    /**
     * Separate composite for `fetchProduct` subscriptions so they can be disposed as a group; it
     * is also added to the inherited `disposables`.
     */
    private lateinit var requests: CompositeDisposable

    private val _title = MutableLiveData<Boolean?>()

    val title: LiveData<Boolean?> get() = _title

    private val _product = MutableLiveData<ProductInformation?>()

    val product: LiveData<ProductInformation?> = _product

    private val _reviews = MutableLiveData<List<ProductTopic>>()

    val reviews: LiveData<List<ProductTopic>> get() = _reviews

    private val _combined = MutableLiveData<List<ProductTopic>>()
    val combined: LiveData<List<ProductTopic>> get() = _combined

    private val _error2 = MutableLiveData<Boolean>()

    val error2: LiveData<Boolean> get() = _error2

    private val _favorite = MutableLiveData<Boolean>()

    val favorite: LiveData<Boolean> get() = _favorite

    /**
     * Every load replaces these lists wholesale, so `loadMoreReviews` swaps in the new page
     * instead of appending it.
     */
    var tempPositiveReviewList: List<ProductTopic> = emptyList()
        private set
    var tempNegativeReviewList: List<ProductTopic> = emptyList()
        private set
    var selectedItem: ProductTopic? = null

    /**
     * Returns -1 when `selectedItem` is null or not in the list; matching uses `ProductTopic`
     * equality.
     */
    val positiveItemIndex get() = tempPositiveReviewList.indexOf(selectedItem)

    val negativeItemIndex get() = tempNegativeReviewList.indexOf(selectedItem)

    val hasSelectedItem: Boolean get() = selectedItem != null

    init {
        resetRequests()
    }

    /**
     * Disposing the previous composite cancels its in-flight product requests before a fresh one
     * takes its place; in this class only `init` calls it.
     */
    private fun resetRequests() {
        if (::requests.isInitialized) {
            requests.dispose()
        }
        requests = CompositeDisposable().also {
            disposables.add(it)
        }
    }

    @SuppressLint("CheckResult")
    fun loadProductDetail(encryptedProductId: String) {
        // The use case may return null, in which case the safe calls skip subscribing entirely;
        // failures reach an empty handler and change no state.
        getProductGoodsPairUseCase.getProductGoodsPair(encryptedProductId, null, null)
            ?.observeOnMainThread()
            ?.subscribe({
                // `emit` is a suspend function, so it runs in a coroutine tied to the ViewModel's
                // lifetime.
                viewModelScope.launch {
                    mutableCartCountFlow.emit(it.goods?.id)
                }
            }, { })
            ?.let { it.addTo(disposables) }
    }

    @SuppressLint("CheckResult")
    fun fetchProduct(encryptedProductId: String) {

        // The product is fetched first, then its purchase data is attached by mutating
        // `extraInfo`; a failure in either request goes to the error branch.
        productRepository.fetchEncryptedProduct(encryptedProductId)
            .flatMap { product ->
                shoppingRepository.getProductById(product.productId)
                    .map { purchase ->
                        product.extraInfo = purchase
                        return@map product
                    }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Loading is shown on subscribe and hidden in `doFinally`, which runs after
                // success, after error or after disposal.
                showLoading()
            }
            .doFinally {
                hideLoading()
            }
            .subscribe({
                // `title` carries the product's favorite flag.
                _title.value = it.isFavorite
                _product.value = it
            }, {
                _error2.value = true
            }).let { it.addTo(requests) }
    }

    @SuppressLint("CheckResult")
    fun loadCombinedReviews(skinType: String, filter: Int, limit: Int, offset: Int) {
        val p = fetchReviews(true, skinType, filter, limit, offset)
        val n = fetchReviews(false, skinType, filter, limit, offset)

        // `zip` waits for both sentiments; if either fails, the whole load fails. The list is
        // always ordered positive, then negative.
        Single.zip(p, n, BiFunction { positive, negative -> listOf(positive, negative) })
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                showLoading()
            }
            .doFinally {
                hideLoading()
            }
            .doOnError {
                setError(ErrorEvent())
            }
            .subscribe({
                applyLoadedItems(it)
            }, {
                setError(ErrorEvent())
            })
            .let { it.addTo(disposables) }
    }

    /**
     * Error type passed to `setError` when a review load fails.
     */
    class ErrorEvent : LoadingViewModel.ErrorInfo()

    @SuppressLint("CheckResult")
    fun loadMoreReviews(offset: Int) {
        /**
         * Page fetch keyed only by offset, with the same positive and negative pairing as
         * `loadCombinedReviews`.
         */
        val p = fetchReviewPage(true, offset)
        val n = fetchReviewPage(false, offset)

        Single.zip(p, n, BiFunction { positive, negative -> listOf(positive, negative) })
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .doOnError {
                setError(ErrorEvent())
            }
            .subscribe({
                applyLoadedItems(it)
            }, {
                setError(ErrorEvent())
            }).let { it.addTo(disposables) }
    }

    /**
     * Falls back to product id 0 when no product has been loaded yet.
     */
    private fun fetchReviews(isPositive: Boolean, skinType: String, filter: Int, limit: Int, offset: Int) =
        productRepository.fetchProductsByScore(
            _product.value?.productId ?: 0, isPositive, skinType, filter, limit, offset
        )
            // Pair of the sentiment flag and the topics that match it
            .map { list ->
                val result = ArrayList<ProductTopic>()
                // Drops any returned topic whose flag does not match the requested sentiment, and
                // tags the result with that sentiment.
                result.addAll(list.filter { it.isPositive == isPositive })
                isPositive to result
            }

    private fun fetchReviewPage(isPositive: Boolean, offset: Int) =
        productRepository.fetchProductList(_product.value?.productId ?: 0, isPositive, offset)
            .map { list ->
                val result = ArrayList<ProductTopic>()
                result.addAll(list.filter { it.isPositive == isPositive })
                isPositive to result
            }

    /**
     * Splits the zipped pairs by their Boolean tag. For example, (true, [a(5), b(9)]) and (false,
     * [c(2)]) give positive [b, a], negative [c] and combined [b, a, c]. The casts throw if a pair
     * has another shape.
     */
    private fun applyLoadedItems(list: List<Pair<*, *>>) {
        val temp1 = ArrayList<Pair<*, *>>()
        list.forEach { item ->
            if (item.first as Boolean) temp1.add(item)
        }
        val p = ArrayList<ProductTopic>()
        temp1.forEach { item ->
            (item.second as List<*>).forEach {
                p.add(it as ProductTopic)
            }
        }
        // `sortedWith` is stable, so topics with equal review counts keep their server order.
        tempPositiveReviewList = p.sortedWith(kotlin.comparisons.compareByDescending {
            it.reviewCount
        })

        val temp2 = ArrayList<Pair<*, *>>()
        list.forEach { item ->
            if (!(item.first as Boolean)) temp2.add(item)
        }
        val n = ArrayList<ProductTopic>()
        temp2.forEach { item ->
            (item.second as List<*>).forEach {
                n.add(it as ProductTopic)
            }
        }
        tempNegativeReviewList = n.sortedWith(kotlin.comparisons.compareByDescending {
            it.reviewCount
        })

        // Positive topics always come before negative ones.
        _combined.value = tempPositiveReviewList + tempNegativeReviewList
    }

    /**
     * Set only from outside; `fetchProduct` writes the favorite flag to `title`, not here.
     */
    fun setFavorite(isFavorite: Boolean) {
        _favorite.value = isFavorite
    }

    companion object
}
