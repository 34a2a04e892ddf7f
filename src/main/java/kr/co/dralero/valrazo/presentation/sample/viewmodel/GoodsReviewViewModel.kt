/*
 * Drives a review screen: loadProducts fetches the products for selectedIndex into products as
 * ReviewItem rows, and submitReview turns those rows into SampleGoodsProductEntity values and
 * posts them under the same index. Results and failures reach the view through products,
 * submitting and setError, and every subscription is added to disposables.
 */
package kr.co.dralero.valrazo.presentation.sample.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.goods.usecase.ProductsUseCase
import app.product3.SampleGoodsProductEntity
import app.scheduling.observeOnMainThread
import base.LoadingViewModel
import base.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxkotlin.addTo
import kr.co.dralero.valrazo.domain.productdetail.usecase.GetGoodsProductsUseCase
import kr.co.dralero.valrazo.presentation.retrofit.subscribe
import review.ReviewItem
import review.toReviewItem
import javax.inject.Inject

@HiltViewModel
class GoodsReviewViewModel @Inject constructor(
        private val getGoodsProductsUseCase: GetGoodsProductsUseCase,
        private val postSampleGoodsReviewUseCase: ProductsUseCase,
):LoadingViewModel(){

    /**
     * One key for both calls: it is sent as goodsId when loading and as topicId when submitting. A
     * negative value means nothing is chosen, as with the default -1.
     */
    var selectedIndex: Int = -1

    private val mutableProducts = MutableLiveData<List<ReviewItem>>()
    val products: LiveData<List<ReviewItem>> = mutableProducts

    /**
     * Set only to OneShot(true), and only when the post reports true.
     */
    private val mutableSubmitting = MutableLiveData<OneShot<Boolean>>()
    val submitting: LiveData<OneShot<Boolean>> = mutableSubmitting

    class ReviewPostedEvent : ErrorInfo()
    class NothingSelectedEvent: ErrorInfo()

    fun submitReview() {
        /**
         * The guard also passes when the list was never loaded (null) or is empty, in which case
         * an empty product list is posted.
         */
        if (!allItemsChecked()) {
            setError(NothingSelectedEvent())
            return
        }

        val submittingItems = mutableProducts.value.orEmpty().map {
            SampleGoodsProductEntity(
                product = it.product,
                satisfaction = it.satisfaction!!
            )
        }
        /**
         * A false result from the use case is reported as ReviewPostedEvent, while an error from
         * the stream is mapped to NoErrorInfo.
         */
        subscribe(
                postSampleGoodsReviewUseCase(
                        topicId = selectedIndex,
                        products = submittingItems
                ).observeOnMainThread(),
                onSuccess = {
                    if (it) mutableSubmitting.value = OneShot(true)
                    else setError(ReviewPostedEvent())
                },
                onError = {
                    setError(NoErrorInfo())
                }).addTo(disposables)
    }

    fun loadProducts() {
        setLoading(true)
        // A negative index skips the request: with the default -1 the list becomes empty and
        // loading is cleared at once.
        if (selectedIndex < 0) {
            mutableProducts.value = listOf()
            setLoading(false)
            return
        }
        subscribe(
                getGoodsProductsUseCase.getGoodsProducts(
                        goodsId = selectedIndex,
                ).observeOnMainThread(),
                onSuccess = {
                    mutableProducts.value = it.map {
                        it.toReviewItem()
                    }
                    setLoading(false)
                },
                onError = {
                    mutableProducts.value = listOf()
                    setLoading(false)
                }).addTo(disposables)
    }

    /**
     * Returns true when products is null, and List.all also yields true for an empty list.
     */
    fun allItemsChecked() = mutableProducts.value?.all {
        it.isChecked()
    } ?: true

}
