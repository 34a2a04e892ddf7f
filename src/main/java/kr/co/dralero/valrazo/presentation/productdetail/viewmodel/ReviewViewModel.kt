/*
 * Serves product review summaries as LiveData of Resource wrappers and holds an impression record
 * and a review-lock flag read from remote config. Each loadReviews call launches a coroutine in
 * viewModelScope and returns its own LiveData, so each request has a separate result. A
 * CompositeDisposable registered in the inherited disposables can be replaced through
 * resetRequests.
 */
package kr.co.dralero.valrazo.presentation.productdetail.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.LoadingViewModel
import common.Resource
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.data.review.ReviewRepositoryImpl
import kr.co.dralero.valrazo.domain.review.GetReviewSummaryUseCase
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import review2.ProductReviewSummary

@HiltViewModel
class ReviewViewModel @Inject constructor(
    private val reviewRepository: ReviewRepositoryImpl,
    private val getReviewSummaryUseCase: GetReviewSummaryUseCase,
) : LoadingViewModel() {

    companion object {
        private const val DEFAULT_IMAGE_LIMIT = 8
    }

    data class ReviewImpression(
        val productId: Int,
        val goodsSeq: Int?,
        val brandId: Int,
        val categoryCode: String
    )

    /**
     * Assigned in init through resetRequests, so it is initialized before any other member uses
     * it.
     */
    private lateinit var requests: CompositeDisposable

    var impression: ReviewImpression? = null

    init {
        resetRequests()
    }

    fun resetRequests() {
        // When init makes the first call there is nothing to dispose; later calls dispose the
        // previous container and everything added to it.
        if (::requests.isInitialized) {
            requests.dispose()
        }
        val compositeDisposable = CompositeDisposable()
        // Registering the new container in disposables ties it to the view model's lifetime.
        disposables.add(compositeDisposable)
        requests = compositeDisposable
    }

    /**
     * Read once on first access and then cached, so later remote config changes do not affect this
     * view model.
     */
    private val reviewLockFlag: Boolean by lazy {
        RemoteConfigManager.isDisableReviewLock()
    }

    fun isReviewLocked(): Boolean = reviewLockFlag

    fun loadReviews(
        encryptedProductId: String,
        reviewOffset: Int = 0,
        reviewLimit: Int = 2,
        order: String = "useful",
        type: String? = null,
        reviewImageLimit: Int = DEFAULT_IMAGE_LIMIT,
        disableReviewLock: Boolean
    ): LiveData<Resource<ProductReviewSummary>> {

        // A new LiveData is created for each call, so observers of earlier calls do not receive
        // this request's results.
        val result = MutableLiveData<Resource<ProductReviewSummary>>()

        // The coroutine is cancelled when the view model is cleared, and after that the returned
        // LiveData receives no further values.
        viewModelScope.launch {
            getReviewSummaryUseCase.getReviewSummary(
                /* encryptedProductId = */ encryptedProductId,
                /* reviewOffset = */ reviewOffset,
                /* reviewLimit = */ reviewLimit,
                /* type = */ type,
                /* order = */ order,
                /* reviewImageLimit = */ reviewImageLimit,
                /* disableReviewLock = */ disableReviewLock
            )
                .catch {
                    // catch turns an upstream failure into one error Resource, and the flow then
                    // completes; successes posted before the failure remain.
                    result.postValue(Resource.error(it))
                }
                .collect {
                    // Every emitted summary is posted as a success; postValue can merge rapid
                    // posts, so an observer may see only the latest one.
                    result.postValue(Resource.success(it))
                }
        }

        return result
    }

    val reviews: MutableList<Any> = mutableListOf()
}
