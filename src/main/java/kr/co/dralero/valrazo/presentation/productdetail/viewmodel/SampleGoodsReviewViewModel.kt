/*
 * Loads a sample goods review for a product id and switches to the main thread before setting
 * reviews. setLoading brackets the request, so the loading flag is cleared on both success and
 * failure. A failure publishes SampleGoodsReviewEntity.createEmpty() instead.
 */
package kr.co.dralero.valrazo.presentation.productdetail.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.LoadingViewModel
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.retrofit.subscribeSafely
import app.product3.SampleGoodsReviewEntity
import app.scheduling.observeOnMainThread
import app.goods.usecase.GoodsByIdUseCase

@HiltViewModel
class SampleGoodsReviewViewModel @Inject constructor(private val getSampleGoodsReviewUseCase: GoodsByIdUseCase) : LoadingViewModel() {

    private val _reviews = MutableLiveData<SampleGoodsReviewEntity>()
    val reviews: LiveData<SampleGoodsReviewEntity> = _reviews

    fun loadReviews(
        productId: Int
    ) {
        // Clearing the inherited disposables first drops any earlier load still in flight, so a
        // stale response cannot overwrite the new one.
        disposables.clear()

        setLoading(true)
        getSampleGoodsReviewUseCase(productId).observeOnMainThread()
            .subscribeSafely({
                _reviews.value = it as SampleGoodsReviewEntity
                setLoading(false)
            }, {
                showEmpty()
                setLoading(false)
            })
            .addTo(disposables)
    }

    fun showEmpty() {
        _reviews.value = SampleGoodsReviewEntity.createEmpty()
    }
}
